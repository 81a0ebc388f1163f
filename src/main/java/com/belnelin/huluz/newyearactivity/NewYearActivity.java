/*
 * Runs a timed gift-rain screen: an animated four-step intro, then a rain of prize boxes with a
 * 30-second countdown, a server check when a box is tapped, and a reward claim that may first
 * require watching reward videos. onCreate reads the current session from the intent and starts
 * three separate loads. When the general config load finishes, it decides whether to open the
 * envelope dialog at once or start the intro. Intro steps, the shake and the countdown ticks all
 * run as messages on one MessageHandler, which handleMessage drives. Video watch counts persist in
 * app preferences and are reset to 0 only after a successful claim.
 */
package com.belnelin.huluz.newyearactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.gson.Gson;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.TimeItemBinding;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.RewardVideoAdManager;
import com.belnelin.huluz.manager.RewardVideoManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newyearactivity.dialog.NewYearOpenDialog;
import com.belnelin.huluz.newyearactivity.dialog.NewYearTextDialog;
import com.belnelin.huluz.newyearactivity.dialog.NewYearTipDialog;
import com.belnelin.huluz.newyearactivity.entity.BoxInfo;
import com.belnelin.huluz.newyearactivity.entity.BoxPrizeBean;
import com.belnelin.huluz.newyearactivity.entity.NewYearAllSessionEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearConfigEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearIsSuccessEntity;
import com.belnelin.huluz.newyearactivity.giftrain.GiftRainController;
import com.belnelin.huluz.newyearactivity.http.NewYearConfigRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearConfigResult;
import com.belnelin.huluz.newyearactivity.http.NewYearIsSuccessRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearIsSuccessResult;
import com.belnelin.huluz.newyearactivity.http.NewYearSuccessRequest;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets timer callbacks through MessageHandler.CountdownListener; every message id posted in this
 * class is handled in handleMessage.
 */
public class NewYearActivity extends BaseActivity implements MessageHandler.CountdownListener {

    /**
     * Session passed in by the launching screen as a serializable extra; it may be null, and
     * loadConfig's onFinish checks for that before reading status.
     */
    private NewYearCurrentSessionEntity currentSession;
    private GiftRainController prizeBoxView;
    private MessageHandler handler;
    private TimeItemBinding viewBinding;
    private NewYearOpenDialog redEnvelopeDialog;
    private NewYearTextDialog messageDialog;
    private NewYearTipDialog errorDialog;
    private MediaPlayer bgmPlayer;
    /**
     * Number of videos the non-monthly path needs before reportSuccess(2, 1) is sent; it stays 0
     * until the config load supplies it.
     */
    private int watchVideoLimit;
    /**
     * Value copied onto every generated prize box; 0.2 is used unless the config load succeeds
     * with data.
     */
    private double probability = 0.2d;
    /**
     * Set when the intro starts and cleared only by the gift rain's onRemoved, so showBoxAppear
     * does nothing while a rain is in progress.
     */
    private boolean animating;
    /**
     * Session index used to build the analytics event key; it stays 1 when the session config
     * comes back null.
     */
    private int sessionNum = 1;
    private boolean yueSession; //是否月度累计红包的看视频
    /**
     * Videos needed on the monthly path. When it is 0 or less, the envelope dialog's main action
     * claims at once without any video.
     */
    private int defaultVideoNum;
    /**
     * Seconds left in the visible countdown; handleMessage reduces it by one per tick, and
     * onAwarded compares it against a window.
     */
    private int countdownSeconds = 30;

    /**
     * Prepares the primary reward-ad manager and routes its completion back into
     * onWatchVideoFinished, filtered by page name. If that manager reports an error, a second
     * manager is loaded and its completion takes the same route under its own page name. The
     * callback stays registered until onDestroy clears it.
     */
    private void registerAdListener() {
        RewardVideoAdManager.getInstance().initAdNative();
        RewardVideoAdManager.getInstance().loadNewYearAd();
        RewardVideoAdManager.getInstance().setLotteryCallback(new RewardVideoAdManager.LotteryCallback() {
            @Override
            public void onCallback(String pageName, boolean completed, Object result) {
                // The check is on the page name only; the completed flag and result are not
                // examined, so any callback for this page counts as one watched video.
                if ("\u7a7f\u5c71\u7532\u65b0\u5e74\u7ea2\u5305\u770b\u89c6\u9891".equals(pageName)) {
                    onWatchVideoFinished();
                }
            }

            @Override
            public void onError(String pageName, int errorCode, String errorMsg) {
                // Each error on the primary ad reloads the fallback ad and replaces its listener,
                // so repeated errors leave one listener, not a growing chain.
                RewardVideoManager.getInstance().loadNewYearAd(activity);
                RewardVideoManager.getInstance().setNewYearListener(((pageName1, completed, result) -> onFallbackVideoComplete(pageName1, completed, result)));
            }

            private void onFallbackVideoComplete(String pageName, boolean completed, Object result) {
                if ("\u4f18\u91cf\u6c47\u65b0\u5e74\u7ea2\u5305\u770b\u89c6\u9891".equals(pageName)) {
                    onWatchVideoFinished();
                }
            }
        });
    }

    /**
     * Fetches probability and the two video thresholds behind a loading indicator. Whatever the
     * outcome, onFinish then chooses the next screen from the intent's session. A failed or empty
     * response keeps the defaults: probability 0.2 and both thresholds 0.
     */
    private void loadConfig() {
        showLoading(activity);
        HttpHelper.sendRequest(new NewYearConfigRequest(), new JsonResponseHandler(activity, NewYearConfigResult.class) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                NewYearConfigResult configResult = (NewYearConfigResult) result;
                if (configResult != null && configResult.success) {
                    NewYearConfigEntity configEntity = configResult.data;
                    if (configEntity != null) {
                        probability = configEntity.probability;
                        watchVideoLimit = configResult.data.num;
                        defaultVideoNum = configResult.data.defaultVideoNum;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                NewYearActivity.this.hideLoading();
                // Status 0 on the session from the intent skips the intro and opens the envelope
                // dialog directly, hiding the intro images and the countdown. The dialog gets the
                // video thresholds as they stand at this moment.
                if (currentSession != null && currentSession.status == 0) {
                    viewBinding.iconTwo.setVisibility(View.GONE);
                    viewBinding.iconOne.setVisibility(View.GONE);
                    viewBinding.layoutOne.setVisibility(View.GONE);
                    NewYearIsSuccessEntity isSuccessEntity = new NewYearIsSuccessEntity();
                    isSuccessEntity.money = currentSession.money;
                    isSuccessEntity.msg = currentSession.msg;
                    showRedEnvelopeDialog(isSuccessEntity);
                } else {
                    // Any other status, or no session at all, starts the intro, which ends in the
                    // gift rain.
                    showBoxAppear();
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = TimeItemBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        currentSession = (NewYearCurrentSessionEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Resets the preference flag that checkRedEnvelopeSuccess and reportSuccess also write. It
        // is set to true only while a tap is being checked against the server.
        YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
        handler = new MessageHandler(this);
        // The controller is created here but does no work until showPrizeBoxes calls startGame on
        // it.
        prizeBoxView = new GiftRainController(this);
        initViews();
        // The three loads are not chained, so their callbacks may arrive in any order. Only
        // loadSessionConfig feeds into loadRedEnvelopeConfig; the other two run independently.
        loadConfig();
        registerAdListener();
        loadSessionConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Scales a 305-unit design width to the screen and keeps a 305:100 ratio with integer
        // math. For example, a scaled width of 610 gives a height of 610 * 100 / 305 = 200.
        int width = ScreenUtil.scaleByWidth(activity, 305);
        ScreenUtil.setViewSize(activity, viewBinding.iconOne, width, width * 100 / 305);
    }


    /**
     * Loads the config list for one key and parses only its first entry as JSON into the
     * all-sessions entity, which is then handed to trackSessionRain. A blank entry, an empty list
     * or a parse error simply skips tracking; the exception is printed and swallowed.
     */
    private void loadRedEnvelopeConfig() {
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"newYearRedEnvelopeConfig"}, new TagListListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTagsLoaded(List<String> array) {
                if (array != null && array.size() > 0) {
                    Logger.error("config====",array.get(0));
                    try {
                        if (StringUtil.isNotBlank(array.get(0))) {
                            Gson gson = new Gson();
                            NewYearAllSessionEntity sessionEntity = gson.fromJson(array.get(0), NewYearAllSessionEntity.class);
                            if (sessionEntity != null) {
                                trackSessionRain(sessionEntity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTagsError() {
                // On a config error this dismisses the loading state and does not track anything.
                dismissLoading();
            }
        });
    }

    /**
     * Asks the server whether the tapped box won. A success with data opens the envelope dialog
     * and returns early, leaving the preference flag set. Every other outcome clears the flag and
     * then acts on the error code. Codes 18001 and 18002 close this screen, 18003 shows a message
     * dialog without restarting the countdown, and 18004 shows the error dialog that leads to the
     * landing screen.
     */
    private void checkRedEnvelopeSuccess() {
        HttpHelper.sendRequest(new NewYearIsSuccessRequest(), new JsonResponseHandler(activity, NewYearIsSuccessResult.class) {
            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                NewYearIsSuccessResult successResult = (NewYearIsSuccessResult) result;
                if (successResult != null) {
                    if (successResult.success) {
                       NewYearIsSuccessEntity successEntity =  successResult.data;
                       if (successEntity != null) {
                           showRedEnvelopeDialog(successEntity);
                           return;
                       }
                    }
                    // Reached on a failed response, and also on a success that carries no data, so
                    // both are treated as a non-win.
                    YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
                    int code = successResult.code;
                    if (code == 18001) {
                        ToastUtil.showToast(context, successResult.msg);
                        finish();
                    } else if (code == 18002) {
                        ActivityNavigator.openNewYearLanding(activity);
                        finish();
                    } else if (code == 18003) {
                        // Passing false here means closing this message dialog does not restart
                        // the countdown, unlike the call from onCurrentSessionLoaded.
                        showMessageDialog(successResult.msg, false);
                    } else if (code == 18004) {
                        showErrorDialog(successResult.msg);
                    }
                } else {
                    YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
                }
            }

            @Override
            public void onError() {
                super.onError();
                YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
            }
        });
    }

    private void loadSessionConfig() {
        // Completion goes to onSessionConfigLoaded, which runs the analytics config load even when
        // the entity is null.
        RequestHelper.loadNewYearConfig(activity, configEntity -> onSessionConfigLoaded(configEntity));
    }

    private void onSessionConfigLoaded(NewYearConfigEntity configEntity) {
        if (configEntity != null) {
            sessionNum = configEntity.sessionNum;
        }
        loadRedEnvelopeConfig();
    }

    /**
     * Handles the server's answer after the countdown reaches 0. Status 1 goes to the landing
     * screen. Status 0 opens the envelope dialog with the returned money and message. Any other
     * status shows a message dialog when redEnvelopeCount is positive, and the error dialog
     * otherwise. Only the message dialog path restarts the countdown, once that dialog is
     * cancelled. The code and msg arguments are not read.
     */
    private void onCurrentSessionLoaded(NewYearCurrentSessionEntity entity, int code, String msg) {
        if (entity != null) {
            if (entity.status == 1) {
                ActivityNavigator.openNewYearLanding(activity);
                finish();
            } else if (entity.status == 0) {
                NewYearIsSuccessEntity isSuccessEntity = new NewYearIsSuccessEntity();
                isSuccessEntity.money = entity.money;
                isSuccessEntity.msg = entity.msg;
                showRedEnvelopeDialog(isSuccessEntity);
            } else {
                if (entity.redEnvelopeCount > 0) {
                   showMessageDialog(entity.msg, true);
                } else {
                    showErrorDialog(entity.msg);
                }
            }
        } else {
            // A null entity restarts a full 30-second countdown without a new rain. When it
            // reaches 0 again, the same request is sent again.
            viewBinding.layoutOne.setVisibility(View.VISIBLE);
            countdownSeconds = 30;
            viewBinding.timeText.setText("" + countdownSeconds);
            scheduleCountdown();
        }
    }

    /**
     * Dismiss listeners clear the stored dialog, so the next show call builds a new instance with
     * the new message instead of reusing the old one.
     */
    private void clearMessageDialog(DialogInterface dialogInterface) {
        messageDialog = null;
    }

    private void clearErrorDialog(DialogInterface dialogInterface) {
        errorDialog = null;
    }

    private void clearRedEnvelopeDialog(DialogInterface dialogInterface) {
        redEnvelopeDialog = null;
    }

    /**
     * Builds 1000 box descriptors, each given the same probability through setAwardId, and starts
     * the rain in layoutTwo. The callbacks connect the rain to this screen's state: onShown starts
     * the countdown ticks, and onRemoved clears the animating guard.
     */
    private void showPrizeBoxes(double probability) {
        List<BoxInfo> boxes = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            BoxInfo boxInfo = new BoxInfo();
            boxInfo.setAwardId(probability);
            boxes.add(boxInfo);
        }
        prizeBoxView.startGame(viewBinding.layoutTwo, boxes, new GiftRainController.GiftRainCallback() {
            @Override
            public void onRemoved() {
                animating = false;
            }

            @Override
            public void onShown() {
                // The countdown first starts here, once the rain is visible. It is not started
                // when the countdown layout first appears.
                scheduleCountdown();
            }

            @Override
            public void onAwarded(BoxPrizeBean prizeBean) {
                // Only taps while the counter is between 26 and 3 inclusive are checked. Starting
                // from 30 with one tick per second, that is from the 4th tick through the 27th, so
                // taps in the first three seconds and the last two are ignored.
                if (countdownSeconds < 27 && countdownSeconds > 2) {
                    // The flag is raised before the request and cleared again by every non-winning
                    // outcome in checkRedEnvelopeSuccess.
                    YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", true);
                    checkRedEnvelopeSuccess();
                }
            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * Claims the reward. Type 1 with 0 videos is sent from the monthly path or from a direct
     * claim; type 2 with 1 video is sent from the other video path. On success it resets the flag
     * and both video counters, closes the envelope dialog and moves to the landing screen. On
     * failure it handles the same codes as checkRedEnvelopeSuccess, plus 18005, which shows a
     * message dialog.
     */
    private void reportSuccess(int type, int videoNum) {
        // The false flag is passed to the loading dialog helper; onFinish hides the loading state
        // whether the request succeeds or fails.
        showLoadingDialogWithFlag(activity, false);
        HttpHelper.sendRequest(new NewYearSuccessRequest(type, videoNum), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                NewYearActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // A null result leaves the flag and counters unchanged; this branch does nothing
                // else.
                if (result != null) {
                    if (result.success) {
                        YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
                        YdApplication.getInstance().saveInt("sp_new_year_yue_watch_video_num", 0);
                        YdApplication.getInstance().saveInt("sp_new_year_watch_video_num", 0);
                        if (redEnvelopeDialog != null && redEnvelopeDialog.isShowing()) {
                            redEnvelopeDialog.dismiss();
                        }
                        ActivityNavigator.openNewYearLanding(activity);
                        finish();
                    } else {
                        YdApplication.getInstance().saveBoolean("sp_new_year_no_hongbao_click", false);
                        int code = result.code;
                        if (code == 18001) {
                            ToastUtil.showToast(context, result.msg);
                            finish();
                        } else if (code == 18002) {
                            ActivityNavigator.openNewYearLanding(activity);
                            finish();
                        } else if (code == 18003) {
                            showMessageDialog(result.msg, false);
                        } else if (code == 18004) {
                            showErrorDialog(result.msg);
                        } else if (code == 18005) {
                            showMessageDialog(result.msg, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so no countdown tick or intro step runs
        // against this activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Clears this activity's callback on the shared ad manager, so a later ad completion does
        // not call back into a destroyed screen.
        RewardVideoAdManager.getInstance().setLotteryCallback(null);
        toggleBgm(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases the player and sets the field to null, so each resume builds, prepares
        // and starts a new player from the start of the asset.
        toggleBgm(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toggleBgm(true);
    }

    /**
     * Builds the player from the bundled asset whenever the field is null, then either prepares
     * and loops it, or releases it. Any failure, such as a missing asset or a prepare error, is
     * printed and ignored, so the screen keeps running without music.
     */
    private void toggleBgm(boolean on) {
        try {
            if (bgmPlayer == null) {
                bgmPlayer = new MediaPlayer();
                AssetFileDescriptor afd = getAssets().openFd("happynewyear.mp3");
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor can be closed once setDataSource has its offset and length,
                // because the player has already taken the data source.
                afd.close();
                bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (on) {
                bgmPlayer.prepare();
                bgmPlayer.setLooping(true);
                bgmPlayer.start();
            } else {
                bgmPlayer.release();
                bgmPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启倒计时
     */
    private void scheduleCountdown() {
        // Removing the pending tick first keeps at most one tick queued, so calls from onShown,
        // onCancelAction and the null-session path cannot make the counter run faster.
        this.handler.removeMessages(100024);
        this.handler.sendEmptyMessageDelayed(100024, 1000L);
    }

    /**
     * Starts the intro. The first image scales from 3x to 1x over 300 ms. When that ends, the view
     * shakes and message 20021 is posted one second later, which continues the chain in
     * handleMessage.
     */
    private void showBoxAppear() {
        // The animating guard stops repeated calls from stacking the intro sequence. Only
        // onRemoved clears it.
        if (!animating) {
            animating = true;
            viewBinding.iconTwo.setVisibility(View.VISIBLE);
            viewBinding.iconOne.setVisibility(View.VISIBLE);
            viewBinding.iconTwo.setImageResource(R.mipmap.ic_new_year_open_03);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleX", 3, 1);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleY", 3, 1);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX1).with(scaleY1);
            // The listener is added after start(), but onAnimationEnd still fires because the 300
            // ms animation ends on a later frame.
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    handler.removeMessages(20016);
                    handler.sendEmptyMessage(20016);
                    handler.removeMessages(20021);
                    handler.sendEmptyMessageDelayed(20021, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Shows a text dialog, reusing an existing instance. While the dialog exists, a new message
     * argument is ignored. When showCountDown is true, cancelling the dialog shows the countdown
     * layout again and restarts it from 30.
     */
    private void showMessageDialog(String message, boolean showCountDown) {
        if (messageDialog == null) {
            messageDialog = new NewYearTextDialog(activity, message, new ActionListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCancelAction() {
                   if (showCountDown) {
                       viewBinding.layoutOne.setVisibility(View.VISIBLE);
                       countdownSeconds = 30;
                       viewBinding.timeText.setText("" + countdownSeconds);
                       scheduleCountdown();
                   }
                }

                @Override
                public void onAction() {

                }
            });
        }
        // The dialog is not shown while the activity is finishing or when it is already on screen,
        // which avoids a duplicate show from a second server answer.
        if (!activity.isFinishing() && !messageDialog.isShowing()) {
            messageDialog.show();
        }
        messageDialog.setOnDismissListener(dialog -> clearMessageDialog(dialog));
    }

    /**
     * Shows the tip dialog, reusing any existing instance. Cancelling it always leaves for the
     * landing screen; the main action does nothing.
     */
    private void showErrorDialog(String message) {
        if (errorDialog == null) {
            errorDialog = new NewYearTipDialog(activity, message, new ActionListener() {

                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    ActivityNavigator.openNewYearLanding(activity);
                    finish();
                }
            });
        }
        if (!activity.isFinishing() && !errorDialog.isShowing()) {
            errorDialog.show();
        }
        errorDialog.setOnDismissListener(dialog -> clearErrorDialog(dialog));
    }

    /**
     * Shows the envelope dialog, reusing any existing instance. Its main action starts the monthly
     * video path, or claims at once when defaultVideoNum is 0 or less. Its cancel action starts
     * the other video path. Both video paths set yueSession before showing the ad, and
     * onWatchVideoFinished reads it later to pick the counter.
     */
    private void showRedEnvelopeDialog(NewYearIsSuccessEntity isSuccessEntity) {
        if (redEnvelopeDialog == null) {
            redEnvelopeDialog = new NewYearOpenDialog(activity, isSuccessEntity, watchVideoLimit, defaultVideoNum,
                    new ActionListener() {
                        @Override
                        public void onAction() {
                            if (defaultVideoNum > 0) {
                                yueSession = true;
                                RewardVideoAdManager.getInstance().showNewYearAd(activity);
                            } else {
                                reportSuccess(1, 0);
                            }
                        }

                        @Override
                        public void onCancelAction() {
                            yueSession = false;
                            RewardVideoAdManager.getInstance().showNewYearAd(activity);
                        }
                    });
        }
        if (!activity.isFinishing() && !redEnvelopeDialog.isShowing()) {
            redEnvelopeDialog.show();
            // scheduleStart runs only when the dialog is newly shown, so a repeated call does not
            // restart its schedule.
            redEnvelopeDialog.scheduleStart();
        }
        redEnvelopeDialog.setOnDismissListener(dialog -> clearRedEnvelopeDialog(dialog));
    }

    private void postBoxAnimation(double probability) {
        final View decorView = getWindow().getDecorView();
        // Posting on the decor view adds a 500 ms pause after the countdown appears before the
        // boxes are generated.
        decorView.postDelayed(() -> showPrizeBoxes(probability), 500);
    }

    @Override
    public void handleMessage(Message msg) {
        // The intro runs as a chain: 20021, then 20022, then 20023, with one second between steps,
        // and then 20024 after 500 ms. Each step changes the iconTwo image and scales it from 3x
        // to 1x over 300 ms. When a step's animation ends, it posts the shake (20016) and the next
        // step. Tick 100024 repeats once per second through scheduleCountdown.
        switch (msg.what) {
            case 20016:
                //摇晃动画
                AnimatorSet shakeAnimator = new AnimatorSet();
                // Both offsets end at 0, so the 200 ms shake always leaves iconOne back in its
                // original position.
                ObjectAnimator shakeXAnimator = ObjectAnimator.ofFloat(viewBinding.iconOne, "translationX", 10, 20, 10, 0);
                ObjectAnimator shakeYAnimator = ObjectAnimator.ofFloat(viewBinding.iconOne, "translationY", 10, 20, 10, 0);
                shakeAnimator.setDuration(200);
                shakeAnimator.setInterpolator(new DecelerateInterpolator());
                shakeAnimator.play(shakeXAnimator).with(shakeYAnimator);
                shakeAnimator.start();
                break;
            case 100024:
                // For example, a tick at 1 reaches 0, hides the countdown and asks the server for
                // the session result; any tick above 0 only updates the text and queues the next
                // tick.
                countdownSeconds --;
                if (countdownSeconds <= 0) {
                    viewBinding.layoutOne.setVisibility(View.GONE);
                    RequestHelper.loadNewYearNumber(activity, (entity, code, msg1) -> onCurrentSessionLoaded(entity, code, msg1));
                } else {
                    viewBinding.timeText.setText("" + countdownSeconds);
                    scheduleCountdown();
                }
                break;
            case 20021:
                viewBinding.iconTwo.setImageResource(R.mipmap.new_year_count);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleX", 3, 1);
                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleY", 3, 1);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleX1).with(scaleY1);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Each step removes its pending message before sending, so a step posted
                        // twice still queues only one copy.
                        handler.removeMessages(20016);
                        handler.sendEmptyMessage(20016);
                        handler.removeMessages(20022);
                        handler.sendEmptyMessageDelayed(20022, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            case 20022:
                //显示2
                viewBinding.iconTwo.setImageResource(R.mipmap.ic_new_year_open_02);
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleX", 3, 1);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleY", 3, 1);
                animatorSet2.setDuration(300);
                animatorSet2.setInterpolator(new DecelerateInterpolator());
                animatorSet2.play(scaleX2).with(scaleY2);
                animatorSet2.start();
                animatorSet2.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        handler.removeMessages(20016);
                        handler.sendEmptyMessage(20016);
                        handler.removeMessages(20023);
                        handler.sendEmptyMessageDelayed(20023, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            case 20023:
                //显示1
                viewBinding.iconTwo.setImageResource(R.mipmap.ic_new_year_open_01);
                AnimatorSet animatorSet1 = new AnimatorSet();
                ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleX", 3, 1);
                ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(viewBinding.iconTwo, "scaleY", 3, 1);
                animatorSet1.setDuration(300);
                animatorSet1.setInterpolator(new DecelerateInterpolator());
                animatorSet1.play(scaleX3).with(scaleY3);
                animatorSet1.start();
                animatorSet1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        handler.removeMessages(20016);
                        handler.sendEmptyMessage(20016);
                        handler.removeMessages(20024);
                        handler.sendEmptyMessageDelayed(20024, 500);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            // This only shows the countdown. The ticking starts from onShown, and the rain
            // itself begins 500 ms later, in postBoxAnimation.
            case 20024:
                // The text shows the current countdownSeconds, which is 30 on first entry; the
                // icons are hidden so the rain area is clear.
                viewBinding.layoutOne.setVisibility(View.VISIBLE);
                viewBinding.timeText.setText("" + countdownSeconds);
                viewBinding.iconTwo.setVisibility(View.GONE);
                viewBinding.iconOne.setVisibility(View.GONE);
                postBoxAnimation(probability);
                break;
        }
    }

    /**
     * 按场次上报红包雨统计
     */
    private void trackSessionRain(NewYearAllSessionEntity sessionEntity) {
        // Chooses the analytics event. For session 3 with a first-session config present, the
        // event is sent together with that start time, under key suffix 4 when TimeUtils.isEmpty
        // accepts the start time and suffix 3 otherwise. All other cases go through
        // reportDailyOnce under the current session number.
        if (sessionEntity == null) return;
        if (sessionNum == 3) {
            NewYearConfigEntity configEntity = sessionEntity.sessionNum1;
            if (configEntity != null) {
                String startTime = configEntity.startTime;
                if (TimeUtils.isEmpty(startTime)) {
                    AnalyticsHelper.reportNewYearRain(configEntity.startTime, activity,"um_new_year_rain_4");
                } else {
                    AnalyticsHelper.reportNewYearRain(configEntity.startTime, activity,"um_new_year_rain_" + sessionNum);
                }
            } else {
                AnalyticsHelper.reportDailyOnce(activity,"um_new_year_rain_" + sessionNum);
            }
        } else {
            AnalyticsHelper.reportDailyOnce(activity,"um_new_year_rain_" + sessionNum);
        }
    }

    /**
     * 看完视频后回调
     */
    private void onWatchVideoFinished() {
        // Adds one to the persisted counter for the chosen path and claims once it reaches that
        // path's threshold. For example, with defaultVideoNum 3 and a stored 1, the count becomes
        // 2 and is saved, and the next video reaches 3 and sends reportSuccess(1, 0). The count
        // that reaches the threshold is not saved; a successful claim resets it to 0.
        if (yueSession) {
            int num = YdApplication.getInstance().getInt("sp_new_year_yue_watch_video_num", 0);
            num += 1;
            if (num >= defaultVideoNum) {
                reportSuccess(1,0);
            } else {
                YdApplication.getInstance().saveInt("sp_new_year_yue_watch_video_num", num);
            }
        } else {
            int num = YdApplication.getInstance().getInt("sp_new_year_watch_video_num", 0);
            num += 1;
            // A threshold of 0 or 1 makes the first finished video claim at once.
            if (num >= watchVideoLimit) {
               reportSuccess(2, 1);
            } else {
                YdApplication.getInstance().saveInt("sp_new_year_watch_video_num", num);
                // Below the threshold, the open envelope dialog refreshes its watch text so the
                // user can see the new count.
                if (redEnvelopeDialog != null) {
                    redEnvelopeDialog.updateWatchText();
                }
            }
        }
    }
}
