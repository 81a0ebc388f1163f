/*
 * Builds a TYPE_NORMAL request to taskSign/sign/ticket with one id parameter, the same path and
 * parameter that RGetSignCardMoneyRequest uses.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignMoneyCardRequest extends AnRequestBase {

	public RGetSignMoneyCardRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign/ticket", "");
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
