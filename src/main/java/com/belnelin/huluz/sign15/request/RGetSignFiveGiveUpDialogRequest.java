/*
 * Builds a TYPE_NORMAL request to taskSign/giveupSign for one id.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 领取大红包弹窗放弃请求
 */
public class RGetSignFiveGiveUpDialogRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetSignFiveGiveUpDialogRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/giveupSign", "");
		// The int goes out as decimal text, so 7 becomes "7"; it is added before logging so the
		// log shows it.
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
