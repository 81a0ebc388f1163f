/*
 * Builds a request for "present/getScrolList" and adds no parameters, then logs the URL with
 * whatever parameters the base holds.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取滚动数据*/
public class RGetLotteryScrollRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetLotteryScrollRequest() {
		super(TYPE_NORMAL, 0, "present/getScrolList", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
