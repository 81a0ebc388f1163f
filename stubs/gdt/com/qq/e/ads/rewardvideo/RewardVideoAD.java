/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /** Answers "no ad" on the main thread; onADLoad never comes. */
    public void loadAD() {
        handler.post(() -> listener.onError(new AdError(5004, "no ad")));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD() {
        handler.post(() -> listener.onError(new AdError(4014, "ad not loaded")));
    }

    public boolean hasShown() {
        return false;
    }

    /** No ad was loaded, so the (elapsedRealtime) expiry lies in the past. */
    public long getExpireTimestamp() {
        return 0L;
    }

    public Map<String, Object> getExts() {
        return Collections.emptyMap();
    }
}
