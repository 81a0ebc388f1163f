/*
 * Builds a request for "account/cash/oneYuan"; no query parameters are added here before the URL
 * is logged.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 一元提现*/
public class RGetOneCashCashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetOneCashCashRequest(int money) {
		super(TYPE_NORMAL, 0, "account/cash/oneYuan", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
