/*
 * Builds a request for the endpoint "aid/cpl/status" with one adId parameter, and logs the action
 * and the full query string when it is constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskCplDetailFenshuRequest extends AnRequestBase {

    public RGetTaskCplDetailFenshuRequest(int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/cpl/status", "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
    private static final long serialVersionUID = 1;
}
