/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server (see TTAdSdk): a splash or full-screen video load answers "no ad" through the listener the
 * caller passes; a reward video loads, reports itself cached, and once shown plays to its reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
