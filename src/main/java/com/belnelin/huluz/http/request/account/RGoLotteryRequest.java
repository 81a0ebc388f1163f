/*
 * Builds a request for "present/do" carrying a float money amount, sent in float text form such as
 * "5.0".
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 拆红包数据*/
public class RGoLotteryRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGoLotteryRequest(float money) {
		super(TYPE_NORMAL, 0, "present/do", "");
		mRequestParams.add("money", money + "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
