/*
 * Builds a request for "aid/getRecommendAd" from an ad id, which is sent as its decimal string, so
 * 7 becomes "7".
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskDialogRequest extends AnRequestBase {

    public RGetTaskDialogRequest(int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/getRecommendAd", "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
    private static final long serialVersionUID = 1;
}
