/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
