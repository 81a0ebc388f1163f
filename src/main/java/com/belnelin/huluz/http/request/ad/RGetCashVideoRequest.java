/*
 * Builds a request for "account/cash/watchTv" with a type and a cash option id, both sent as
 * decimal text.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetCashVideoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetCashVideoRequest(int type, int cashId) {
		super(TYPE_NORMAL, 0, "account/cash/watchTv", "");
		mRequestParams.add("type", type + "");
		mRequestParams.add("cashId", "" + cashId);
		// Logging runs after both adds, so the printed query includes type and cashId.
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
