/*
 * Builds a request for "account/TodayAndAll" and adds no parameters, then logs its URL.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取我的今日以及累计收益*/
public class RGetMyTodayRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMyTodayRequest() {
		super(TYPE_NORMAL, 0, "account/TodayAndAll", "");
		// The log tag is written as a fixed literal here instead of being read from mAction.
		Logger.error("req: account/TodayAndAll", mUrl+"?"+mRequestParams.toString());
	}
}
