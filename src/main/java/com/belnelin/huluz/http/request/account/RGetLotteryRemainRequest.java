/*
 * Builds a request for "present/remainTimes/get" and adds no parameters, then logs the URL with
 * whatever parameters the base holds.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取拆红包剩余次数*/
public class RGetLotteryRemainRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetLotteryRemainRequest() {
		super(TYPE_NORMAL, 0, "present/remainTimes/get", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
