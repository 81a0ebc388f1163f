/*
 * Requests bubble/getWalkStepMoney with only the shared parameters and logs the URL with its query
 * string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTabStarStepRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTabStarStepRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "bubble/getWalkStepMoney", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
