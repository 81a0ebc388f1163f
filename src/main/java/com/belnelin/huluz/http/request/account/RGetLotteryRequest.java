/*
 * Builds a request for "present/list" carrying a single money amount, then logs the URL and query.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取拆红包数据*/
public class RGetLotteryRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetLotteryRequest(float money) {
		super(TYPE_NORMAL, 0, "present/list", "");
		// money + "" uses the float text form, so 5f is sent as "5.0" and 0.1f as "0.1".
		mRequestParams.add("money", money + "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
