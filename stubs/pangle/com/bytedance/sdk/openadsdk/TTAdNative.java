/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server (see TTAdSdk): a splash or full-screen video load answers "no ad" through the listener the
 * caller passes; a reward video loads, reports itself cached, and once shown plays to its reward.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
