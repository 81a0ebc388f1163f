/*
 * Runs the app's start-up sequence. onCreate resets several stored flags and starts the device-id
 * lookup, then initViews picks one of two splash-ad networks at random and asks for phone-state
 * and storage permissions. A grant leads to the config request, and its onFinish calls
 * finishConfigLoad, which shows the splash ad. Every ad outcome ends in goNext, which sends the
 * user to login, to sex selection or to the home tabs. On the TT path, the adResponded flag is
 * shared by the SDK callbacks and a 3000 ms handler message, so only the first of them navigates.
 */
package com.belnelin.huluz.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.ta.utdid2.device.UTDevice;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.SexSelectListener;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.SexListEntity;
import com.belnelin.huluz.http.request.RGetTaskTopTodayRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.TaskTopTodayResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements MessageHandler.CountdownListener {
    private FrameLayout splashContainer;
    private SplashAD splashAd;
    private TextView skipView;
    /**
     * Set once the TT SDK answers or the 3000 ms fallback in handleMessage2 fires. Both check it so
     * navigation does not run a second time.
     */
    private boolean adResponded;
    /**
     * Set in initViews; showSplashAd reads it to choose the QQ ad path over the TT one.
     */
    private boolean useQqAd = false;
    /**
     * Set when a sex entry is opened; onShow then only closes this screen instead of also opening
     * home.
     */
    private boolean redirected;
    /** Tells the login and sex screens that they come from the start, so they go on to the main tabs. */
    private String viewKey = "SplashActivity";
    /**
     * A value of 1 opens the CPL home and any other value opens TabsActivity; finishConfigLoad
     * always sets it to 0 before any navigation.
     */
    private int launchMode;
    /**
     * Minimum number of ms between the QQ ad request and leaving the screen when the QQ SDK
     * reports no ad.
     */
    private int minSplashDuration = 2000;
    /**
     * Written by loadQqSplashAd and read by onNoAD to work out how long the splash has already
     * been shown.
     */
    private long adRequestTime = 0L;
    /**
     * Delivers the TT fallback message to handleMessage and runs onNoAD's delayed goNext;
     * onDestroy clears both.
     */
    private final MessageHandler handler = new MessageHandler(this);
    private SplashADListener qqAdListener = new SplashADListener() {
        @Override
        public void onADClicked() {
            Logger.error("ddd---onADClicked", "onADClicked");
        }

        @Override
        public void onADDismissed() {
            Logger.error("ddd---onADDismissed", "onADDismissed");
            // Dismissal is the normal way out of a QQ ad that was shown.
            goNext();
        }

        @Override
        public void onADExposure() {
            Logger.error("ddd---onADExposure", "onADExposure");
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            Logger.error("ddd---onADLoaded", "onADLoaded");
        }

        @Override
        public void onADPresent() {
            Logger.error("ddd---onADPresent", "onADPresent");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onADTick(long millisUntilFinished) {
            Logger.error("ddd---onADTick", "onADTick");
            skipView.setBackgroundResource(R.drawable.finish_btn_shape2);
            // millisUntilFinished is the remaining time in ms, rounded to whole seconds. For example,
            // 4600 becomes "跳过 5".
            skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.error("ddd---jump---adError", adError.getErrorMsg());

            skipView.setBackgroundResource(R.drawable.finish_btn_shape2);
            skipView.setText("跳过");

            // The delay tops the splash up to minSplashDuration. A failure 800 ms after the
            // request gives cha 800 and a delay of 1200; a failure at 2500 ms gives a delay of 0.
            long delayTime = 0L;
            long cha = System.currentTimeMillis() - adRequestTime;

            if (cha > minSplashDuration) {
                delayTime = 0;
            } else {
                delayTime = minSplashDuration - cha;
            }
            // Posting through the handler lets onDestroy drop this goNext if the activity is
            // destroyed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goNext();
                    Logger.error("ddd---jump", "jump");
                }
            }, delayTime);
        }
    };

    /**
     * Asks for all three permissions in one check. A grant continues to the config fetch, and a
     * denial closes the splash, which ends start-up.
     */
    private void requestPermissions() {

        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        entities.add(new PermissionEntity("写入文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        entities.add(new PermissionEntity("读取文件", Manifest.permission.READ_EXTERNAL_STORAGE));

        checkPermissions(entities, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                fetchConfig();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * 加载并显示QQ开屏广告
     *
     * @param activity           Activity实例
     * @param adContainer        广告容器
     * @param skipView           跳过按钮
     * @param appId              AppId
     * @param posId              广告位Id
     * @param splashADListener   广告加载监听器
     * @param fetchDelay         拉取广告超时时限
     */
    private void loadQqSplashAd(Activity activity, ViewGroup adContainer, View skipView, String appId, String posId,
                               SplashADListener splashADListener, int fetchDelay) {
        // Start time for onNoAD's elapsed-time calculation.
        adRequestTime = System.currentTimeMillis();
        // fetchDelay is whatever showSplashAd passes, which is 0.
        splashAd = new SplashAD(activity, skipView, appId, posId, splashADListener, fetchDelay, null);
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setLoginAppId(appId);
        loadAdParams.setLoginOpenid(posId);
        loadAdParams.setUin("testUin");
        splashAd.setLoadAdParams(loadAdParams);
        splashAd.fetchAndShowIn(adContainer);
    }

    /**
     * Routes by launchMode and then finishes, so Back from the next screen does not return here.
     */
    private void enterHome() {
        if (launchMode == 1) {
            ActivityNavigator.openCplHome(activity);
        } else {
            startActivity(new Intent(context, TabsActivity.class));
        }
        finish();
    }

    private void fetchConfig() {
        Logger.error("打印请求时间11", "" + System.currentTimeMillis());
        RGetConfigRequest request = new RGetConfigRequest();
        // The next step is in onFinish rather than onResult, so a failed or empty result only
        // shows a toast and does not stop start-up by itself.
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, ConfigResult.class) {
            @Override
            public void onResult(BaseResult r) {
                ConfigResult result = (ConfigResult) r;
                // A null result, a failure flag or null data all count as failure, and the config
                // is not saved.
                if (result == null || !result.isSuccess() || result.data == null) {
                    ToastUtil2.showNonEmptyMessage(SplashActivity.this.context, "操作失败");
                    return;
                }
                app.saveConfig(result);
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(SplashActivity.this.context, "操作失败.");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Logger.error("打印请求时间22", System.currentTimeMillis() + "");
                finishConfigLoad();
            }
        });
    }

    /**
     * Resets launch mode to 0, both in the field and in the stored "is_cpl" value, so enterHome
     * opens TabsActivity from here. It then starts the splash ad.
     */
    private void finishConfigLoad() {
        launchMode = 0;
        app.saveInt("is_cpl", 0);
        showSplashAd();
    }

    private void goNext() {
        // A logged-out user goes to LoginActivity. A logged-in user first triggers today's task
        // request, then sees the sex guide if it has not been marked done.
        if (RequestHelper.isLoggedIn()) {
            // Sent with a plain handler; the response is not read here.
            HttpHelper.sendRequest(new RGetTaskTopTodayRequest(), new JsonResponseHandler(activity, TaskTopTodayResult.class));

            boolean sp_key_sex_activity = YdApplication.getInstance().getBoolean("sp_key_sex_activity", false);
            // False means the guide is still pending. onHide stores true, so later launches go
            // straight to enterHome.
            if (!sp_key_sex_activity) {

                RequestHelper.loadSexList(activity, new SexSelectListener() {

                    @Override
                    public void onShow() {
                        if (redirected) {
                            finish();
                        } else {
                            enterHome();
                        }
                    }

                    @Override
                    public void onHide() {
                        //没有数据就把一次引导给去掉
                        YdApplication.getInstance().saveBoolean("sp_key_sex_activity", true);
                    }

                    @Override
                    public void onSexSelected(SexListEntity entity) {
                        redirected = true;
                        ActivityNavigator.openSex(activity, entity, viewKey, false);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                enterHome();
            }
        } else {
            // Passes viewKey so the login screen knows it was opened from start-up.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("com.belnelin.huluz.key_view", viewKey);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each of the three listener outcomes checks and sets adResponded, so it loses to the handler
     * fallback if that message fires first.
     */
    private void loadTtSplashAd() {
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，超时时间3000ms
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adResponded) {
                    return;
                }
                adResponded = true;
                goNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (adResponded) {
                    return;
                }
                adResponded = true;
                //清除开屏广告超时逻辑
                handler.removeCallbacksAndMessages(null);
                if (ttSplashAd == null) {
                    goNext();
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // Clears the container so the TT view is the only child.
                splashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splashContainer.addView(view);

                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Both skipping and the ad running out lead on through goNext.
                        goNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goNext();
                    }
                });
            }

            @Override
            public void onTimeout() {
                if (adResponded) {
                    return;
                }
                adResponded = true;
                goNext();
            }
        }, 3000);
    }

    /**
     * The QQ path styles and shows the skip view. The TT path schedules fallback message 1 and
     * then starts a load whose SDK timeout is also 3000 ms.
     */
    private void showSplashAd() {

        if (useQqAd) {
            loadQqSplashAd(activity, splashContainer, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", qqAdListener, 0);
            skipView.setBackgroundResource(R.drawable.finish_btn_shape);
            skipView.setVisibility(View.VISIBLE);
        } else {
            // Sent before the load, so the fallback is pending even if the SDK never calls back.
            handler.sendEmptyMessageDelayed(1, 3000);
            loadTtSplashAd();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1, the TT fallback, is handled; other codes are ignored.
        switch (msg.what) {
            case 1:
                if (adResponded) {
                    return;
                }
                adResponded = true;
                goNext();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Math.random() * 100 cast to int gives 0 to 99, so values 0 to 9, about one launch in
        // ten, use the QQ ad.
        useQqAd = (int) (Math.random() * 100.0) < 10;
        // Resets this stored flag to false on every start.
        YdApplication.getInstance().saveBoolean("sp_key_ad_down_click", false);
        splashContainer = findViewById(R.id.spalshContianer);
        skipView = findViewById(R.id.skip_view);
        // Hidden until the QQ path shows it; on the TT path it stays invisible.
        skipView.setVisibility(View.INVISIBLE);
        // Runs last, because the permission callbacks lead to code that uses splashContainer and
        // skipView.
        requestPermissions();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // When the activity is not the root of its task it closes at once, skipping all setup
        // below and leaving the existing screens in place.
        if (!isTaskRoot()) {
            Logger.error("SplashActivity_isTaskRoot","isTaskRoot");
            finish();
            return;
        }

        // Clears these stored flags on each launch that gets past the task-root check.
        YdApplication.getInstance().saveBoolean("sp_home_new_year_dialog_isshow", false);
        YdApplication.getInstance().saveBoolean("sp_home_one_guide_show", false);
        app.saveLong("account_dlg_pushtask2", 0L);
        YdApplication.getInstance().saveBoolean("is_majiabao", false);
        YdApplication.getInstance().saveBoolean("com.belnelin.huluz.sp_home_everyday_dialog_show", false);

        initTtAdManager();
        //获取oaid等设备id
        MdidSdkHelper.InitSdk(SplashActivity.this.getApplicationContext(), true, (isSupport, oaidEntity) -> {
            if (oaidEntity != null) {
                Logger.error("androidImei", oaidEntity.getOAID());
                YdApplication.getInstance().saveString("android_imei", oaidEntity.getOAID());
            }

        });
        // initViews is called here after the SDK and device-id setup.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the TT fallback message and any delayed goNext so they cannot navigate after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Home and Back, consuming them; all other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the UTDID on every resume and stores it under "account_utdid".
        String utdid = UTDevice.getUtdid(context);
        app.saveString("account_utdid", utdid);
    }
}
