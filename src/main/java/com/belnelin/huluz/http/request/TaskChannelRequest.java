/*
 * Builds a "aid/isIllegalUserForThisAd" request for one adId, and logs the action and the query
 * string as soon as it is built.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class TaskChannelRequest extends AnRequestBase {
    public TaskChannelRequest(int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/isIllegalUserForThisAd", "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
