/*
 * Builds a TYPE_NORMAL request to taskSign/sign/ticket carrying one id.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 现金卡签到
 */
public class RGetSignCardMoneyRequest extends AnRequestBase {

	public RGetSignCardMoneyRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign/ticket", "");
		// Added before logging, so the id shows in the logged query.
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
