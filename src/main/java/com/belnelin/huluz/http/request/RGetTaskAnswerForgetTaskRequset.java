/*
 * Requests aid/flash/giveUpAd for the ad whose id is given, sending aid as a decimal string, then
 * logs the request.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskAnswerForgetTaskRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskAnswerForgetTaskRequset(int aid) {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/giveUpAd", "");
		mRequestParams.add("aid", "" + aid);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
