/*
 * Builds a TYPE_NORMAL request to taskSign/canSignLastHongbao with no added parameters; the log
 * line joins the URL and parameter string with a question mark.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 领取大红包弹窗
 */
public class RGetSignFiveDialogRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetSignFiveDialogRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/canSignLastHongbao", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
