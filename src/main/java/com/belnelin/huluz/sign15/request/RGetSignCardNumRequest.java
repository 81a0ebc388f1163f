/*
 * Builds a TYPE_NORMAL request to taskSign/ticket with no added parameters, then logs its action
 * and URL with the parameter string.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 现金卡数量
 */
public class RGetSignCardNumRequest extends AnRequestBase {

	public RGetSignCardNumRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/ticket", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
