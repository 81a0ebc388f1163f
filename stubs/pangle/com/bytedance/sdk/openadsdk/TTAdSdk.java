/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server: a splash or full-screen video load answers "no ad" through the listener the caller passes; every
 * reward video loads, reports its video cached, and once shown plays to its end (shown, completed, reward
 * verified, closed).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Error code the stand-in reports for every load: no ad to fill the slot. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new Manager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Native();
        }

        /** No ad is ever downloaded here, so there is no download to control. */
        @Override
        public TTGlobalAppDownloadController getGlobalAppDownloadController(Context context) {
            return null;
        }
    }

    /** Answers each request on the main thread, after the caller's load call has returned. */
    private static final class Native implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
            handler.post(() -> {
                listener.onRewardVideoAdLoad(new FinishedVideo(slot, handler));
                listener.onRewardVideoCached();
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
            handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
            handler.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    }

    /** A reward video that, once shown, plays to its end and rewards what its slot names. */
    private static final class FinishedVideo implements TTRewardVideoAd {
        private final AdSlot slot;
        private final Handler handler;
        private RewardAdInteractionListener listener;

        FinishedVideo(AdSlot slot, Handler handler) {
            this.slot = slot;
            this.handler = handler;
        }

        @Override
        public void setShowDownLoadBar(boolean show) {
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
                    listener.onAdClose();
                }
            });
        }
    }
}
