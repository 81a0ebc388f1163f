/*
 * Builds a "aid/flash/giveUpAd" request that carries a reason id and an ad id as decimal strings,
 * and logs the action and the full query once both parameters are added.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskDoingForgetRequset extends AnRequestBase {

    public RGetTaskDoingForgetRequset(int reasonId, int aid) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/giveUpAd", "");
        mRequestParams.add("reasonId", reasonId + "");
        mRequestParams.add("aid", aid + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
    private static final long serialVersionUID = 1;
}
