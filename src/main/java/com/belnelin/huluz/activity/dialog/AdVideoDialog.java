/*
 * Shows a non-cancelable video-reward dialog in one of two layouts, chosen by layoutMode. In mode
 * 0 it shows the normal header with a reward range and a watch button whose label counts maxCount
 * down once a second; at zero it calls the callback's onCancelAction and dismisses. In mode 1 it
 * shows the reward panel and sends a reward request tagged with a persisted download-click flag.
 * On success it fills in the counts and runs an hours, minutes and seconds countdown from the
 * returned time, dismissing once that passes zero. Both countdowns share one CountdownHandler,
 * told apart by message codes 2002 and 30, and onStop removes both so no tick outlives the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.http.request.RGetAdVideoRequest;
import com.belnelin.huluz.http.request.RGetAdVideoRewardRequest;
import com.belnelin.huluz.http.result.AdVideoResult;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 看视频奖励弹窗
 *
 */
public class AdVideoDialog extends BaseDialog {
    private RelativeLayout normalLayout;
    private LinearLayout rewardLayout;
    private ImageView closeButton;
    private ImageView closeIcon;
    private TextView rewardText;

    public SimpleDraweeView posterImage;
    private LinearLayout videoLayout;
    private LinearLayout leftLayout;

    private LinearLayout videoInnerLayout;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private TextView todayCountText;
    private TextView watchCountText;
    private TextView rewardCountText;
    private TextView watchButton;
    private TextView descText;

    /**
     * Seconds left on the mode 1 countdown, copied from adVideo.time after a successful reward
     * response and lowered by one on each message 30; going below zero dismisses the dialog.
     */
    private long remainingSeconds;
    private LinearLayout downloadLayout;
    private LinearLayout downloadHintLayout;
    private TextView doneText;
    /**
     * 0 or 1, sent with the reward request: 1 when the persisted sp_key_ad_down_click flag was
     * true at load time, otherwise 0.
     */
    private int downloadState;
    public CountdownHandler countdownHandler;

    public AdVideoDialog(Activity activity, int gravity, ActionListener callback, int position, AdVideoEntity videoEntity) {
        super(activity, gravity, callback, position, videoEntity);
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Created before any view lookup because the mode 0 branch below posts to it before
        // initViews returns.
        countdownHandler = new CountdownHandler();
        descText = findViewById(com.iBookStar.R.id.tv_des);
        doneText = findViewById(R.id.tv_confirm);
        downloadLayout = findViewById(R.id.ll_download);
        downloadHintLayout = findViewById(R.id.ll_download_hint);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeIcon = findViewById(R.id.close_icon_2);
        videoLayout = (LinearLayout) findViewById(R.id.video_layout_2);
        posterImage = (SimpleDraweeView) findViewById(R.id.poster_image_2);
        ImageLoader2.load(posterImage, Uri.parse("http://static.cdn.example/img/system/img_popup_video_double.png"));
        // Width for leftLayout is the screen width less 126dp; at 1080px wide and density 3 that
        // is 1080 - 378 = 702px, and its height is 702 * 318 / 250 = 892px after integer division.
        int videoWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 60 + 66);
        ScreenUtil.setViewHeight(activity, videoLayout, statusBarHeight);
        videoInnerLayout = (LinearLayout) findViewById(R.id.layout_video_inner);
        // Inner width is the screen width less 33dp per side, and the height keeps a 310:318
        // ratio, so 882px wide (1080px screen, density 3) gives 882 * 318 / 310 = 904px.
        int videoInnerWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 33 * 2);
        ScreenUtil.setViewSize(activity, videoInnerLayout, videoInnerWidth, videoInnerWidth * 318 / 310);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout_2);
        ScreenUtil.setViewSize(activity, leftLayout, videoWidth, videoWidth * 318 / 250);

        closeButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        rewardCountText = (TextView) findViewById(R.id.tv_reward_count);
        TaskDialogHelper.getInstance().setDinTypeface(activity, rewardCountText);

        normalLayout = (RelativeLayout) findViewById(R.id.header_layout_2);
        rewardLayout = (LinearLayout) findViewById(R.id.content_layout_2);
        hourText = (TextView) findViewById(R.id.tv_hour);
        minuteText = (TextView) findViewById(R.id.tv_minute);
        secondText = (TextView) findViewById(R.id.tv_second);
        TaskDialogHelper.getInstance().setDinTypeface(activity, hourText);
        TaskDialogHelper.getInstance().setDinTypeface(activity, minuteText);
        TaskDialogHelper.getInstance().setDinTypeface(activity, secondText);
        todayCountText = (TextView) findViewById(R.id.subtitle_text_5);
        watchCountText = (TextView) findViewById(R.id.time_text);
        watchButton = (TextView) findViewById(R.id.tv_watch_video);
        watchButton.setOnClickListener(this);
        // A layoutMode other than 0 or 1 leaves both panels as inflated and starts no countdown.
        if (layoutMode == 0) {
            watchButton.setText(String.format("去看视频（%ds）", maxCount));
            normalLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.GONE);
            // With an entity given up front the texts are filled at once; otherwise loadAdInfo
            // fills them when its response arrives, while the button countdown is already running.
            if (null != adVideo) {
                rewardText.setText(String.format("共%s~%s元", adVideo.minMoney, adVideo.maxMoney));
                todayCountText.setText(String.format("今日0/%d次", adVideo.count));
            } else {
                loadAdInfo();
            }
            countdownHandler.sendEmptyMessageDelayed(2002, 1000);
        } else if (layoutMode == 1) {
            rewardLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            loadRewardState();
        }
    }

    //广告信息
    private void loadAdInfo() {
        // Fetches the ad entity with no parameters; only a successful result with non-null data
        // replaces adVideo and updates the range and count texts, and any other outcome leaves the
        // views unchanged.
        RGetAdVideoRequest request = new RGetAdVideoRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResultReceived(BaseResult result) {
                AdVideoResult res = (AdVideoResult) result;
                if (res != null && res.isSuccess()) {
                    if (null != res.data) {
                        adVideo = res.data;
                        rewardText.setText(String.format("共%s~%s元", adVideo.minMoney, adVideo.maxMoney));
                        todayCountText.setText(String.format("今日观看0/%d次", adVideo.count));
                    }

                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //视频奖励信息
    private void loadRewardState() {
        // The flag decides only downloadState; the description text is the same in both branches.
        if (YdApplication.getInstance().getBoolean("sp_key_ad_down_click", false)) {
            downloadState = 1;
            descText.setText("若感兴趣可下载试玩～");
        } else {
            descText.setText("若感兴趣可下载试玩～");
            downloadState = 0;
        }
        RGetAdVideoRewardRequest request = new RGetAdVideoRewardRequest(downloadState);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                AdVideoResult res = (AdVideoResult) result;
                if (res != null && res.isSuccess()) {
                    if (null != res.data) {
                        // Clearing the flag after a successful response means the next reward
                        // request sends 0 unless the flag is set again before then.
                        YdApplication.getInstance().saveBoolean("sp_key_ad_down_click", false);
                        activity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_dialog_data"));
                        adVideo = res.data;
                        // Once today's count reaches the daily limit, the download prompts hide
                        // and the done text shows; for example, 3 of 3 shows done, while 2 of 3
                        // shows the prompts.
                        if (adVideo.todayCount >= adVideo.count) {
                            downloadLayout.setVisibility(View.GONE);
                            downloadHintLayout.setVisibility(View.GONE);
                            doneText.setVisibility(View.VISIBLE);
                        } else {
                            downloadLayout.setVisibility(View.VISIBLE);
                            downloadHintLayout.setVisibility(View.VISIBLE);
                            doneText.setVisibility(View.GONE);
                        }

                        rewardCountText.setText(adVideo.reward + "");
                        watchCountText.setText("今日观看" + adVideo.todayCount + "/" + adVideo.count + "次");

                        // A time of zero or below starts no countdown, so the timer digits keep
                        // their layout values.
                        remainingSeconds = adVideo.time;
                        if (remainingSeconds > 0) {
                            startCountdown();
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void startCountdown() {
        // The formatted duration is split on colons and its first three parts become hours,
        // minutes and seconds; with fewer than three parts the digits stay as they were, but the
        // next tick is still posted.
        String time = TimeUtils.formatDuration(remainingSeconds);
        String[] dura = time.split(":");
        if (dura != null && dura.length >= 3) {
            hourText.setText(dura[0]);
            minuteText.setText(dura[1]);
            secondText.setText(dura[2]);
        }
        countdownHandler.sendEmptyMessageDelayed(30, 1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.close_icon_2:
            case R.id.tv_watch_video:
                // All three controls behave the same way. Only message 30 is removed here; message
                // 2002 is cleared by onStop, which runs when the dialog is dismissed.
                countdownHandler.removeMessages(30);
                if (null != callback) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing both message codes stops a pending tick from redrawing views or dismissing
        // again after the dialog has stopped.
        countdownHandler.removeMessages(30);
        countdownHandler.removeMessages(2002);
        countdownHandler.removeCallbacks(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_video;
    }

    @SuppressLint("HandlerLeak")
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 30) {
                // Example: with remainingSeconds at 2, the ticks show 1 and then 0, and the next
                // tick takes it to -1 and dismisses; this path does not call the callback.
                remainingSeconds--;
                if (remainingSeconds < 0) {
                    dismiss();
                } else {
                    startCountdown();
                }
            } else if (msg.what == 2002) {
                // Example: maxCount 3 shows 3s, then 2s and 1s; the third tick reaches 0, which
                // calls onCancelAction and dismisses without reposting.
                maxCount--;
                if (maxCount <= 0) {
                    if (null != callback) {
                        callback.onCancelAction();
                    }
                    dismiss();
                } else {
                    watchButton.setText("去看视频（" + maxCount + "s）");
                    countdownHandler.sendEmptyMessageDelayed(2002, 1000);
                }
            }
        }
    }


}
