/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;

import java.util.Map;

/** Builds one ad request (type, source, count, reward, extra parameters) and sends it. */
public class ADLoader {
    private ADType type;
    private ADSource source;
    private int count;
    private boolean reward;
    private Map<String, Object> params;

    public ADLoader(Context context) {
    }

    public ADLoader get(ADType type) {
        this.type = type;
        return this;
    }

    public ADLoader from(ADSource source) {
        this.source = source;
        return this;
    }

    public ADLoader count(int count) {
        this.count = count;
        return this;
    }

    public ADLoader reward(boolean reward) {
        this.reward = reward;
        return this;
    }

    public ADLoader with(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /** Answers "no ad" on the main thread, after this call has returned. */
    public void load(final CoralADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new ADError(-1, "no ad")));
    }
}
