/*
 * Requests a full-screen video ad from the TTAdSdk ad library as soon as the screen is built, and
 * plays it the moment it loads. onCreate sets the layout and then calls initViews. initViews gets
 * the ad manager, creates the TTAdNative request object and calls loadAd. loadAd must run after
 * that, because it uses mTTAdNative. The load result and each playback event (show, bar click,
 * close, completion, skip, caching) are reported only as toasts.
 */
package com.belnelin.huluz.chuanshanjia;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

public class FullScreenVideoActivity extends BaseActivity {

    private TTAdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad only between onFullScreenVideoAdLoad and the show call, and is set back
     * to null right after showing.
     */
    private TTFullScreenVideoAd mttFullVideoAd;


    /**
     * codeId picks the ad slot and orientation goes straight into the AdSlot; initViews passes 1.
     * Deep links are allowed, and the accepted image size is 1080 by 1920.
     */
    private void loadAd(String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //step5:请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure surfaces only as a toast of the SDK's message; the code is
                // ignored and no retry is made.
                ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd loaded");
                mttFullVideoAd = ad;
                // The listener is attached before showFullScreenVideoAd is called, so the show
                // event and all later events reach it.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd skipped");
                    }
                });

                // 展示广告 建议该方法在获取到广告素材后的获得焦点回调中进行调用，效果会更好
                mttFullVideoAd.showFullScreenVideoAd(FullScreenVideoActivity.this);
                // Once cleared, the activity keeps no reference to the shown ad; playing another
                // ad needs a new loadAd call.
                mttFullVideoAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only shows a toast; showing is not held back until caching, because the ad is
                // already shown in onFullScreenVideoAdLoad.
                ToastUtil2.showNonEmptyMessage(FullScreenVideoActivity.this, "FullVideoAd video cached");
            }
        });
    }

    @Override
    protected void initViews() {
        // The superclass setup runs first, before the ad objects are created.
        super.initViews();
        //step2:创建TTAdManager对象
        mTTAdManager = TTAdSdk.getAdManager();
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = mTTAdManager.createAdNative(getApplicationContext());
        String id = "YOUR_CODE_ID";
        loadAd(id, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        // Runs after setContentView, so the layout exists when the ad request starts.
        initViews();
    }
}
