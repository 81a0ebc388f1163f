/*
 * Builds a request for "present/choose" and adds no parameters of its own, then logs the URL with
 * the current parameter set.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取拆红包选项*/
public class RGetLotteryChoiseRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetLotteryChoiseRequest() {
		super(TYPE_NORMAL, 0, "present/choose", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
