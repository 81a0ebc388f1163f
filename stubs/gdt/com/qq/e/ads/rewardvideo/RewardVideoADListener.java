/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
