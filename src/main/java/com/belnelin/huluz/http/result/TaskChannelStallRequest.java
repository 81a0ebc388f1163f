package com.belnelin.huluz.http.result;

import com.belnelin.huluz.http.request.AnRequestBase;
import com.jaltetix.comm_dealer.util.Logger;

/**
 * Follow-up of TaskChannelRequest when the task's app is already installed: asks whether the
 * user may still take the ad. Answered by TaskChannelResult.
 */
public class TaskChannelStallRequest extends AnRequestBase {
    private static final long serialVersionUID = 1;

    public TaskChannelStallRequest(int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/isIllegalUserForInstalledAd", "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
