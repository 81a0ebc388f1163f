/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.core.report;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;

/** Base of a reporter: it reports ad events once activated and given the media and device. */
public abstract class ReporterBase<M extends MediaBase, D extends DeviceBase> {
    protected boolean mActivated;
    protected M mMedia;
    protected D mDevice;
    protected boolean mForTest;

    /** Fetches the media's report settings. */
    public abstract void getConfig();

    /** Whether this event may be reported: the reporter is active and knows media and device. */
    public boolean onAdEvent(ADEvent event, ADModel ad) {
        return mActivated && mMedia != null && mDevice != null;
    }
}
