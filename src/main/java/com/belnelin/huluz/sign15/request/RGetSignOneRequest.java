/*
 * Builds a TYPE_NORMAL request to taskSign/sign/one for one id.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 单次签到
 */
public class RGetSignOneRequest extends AnRequestBase {

	public RGetSignOneRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign/one", "");
		// The id is turned into text by string concatenation and added before the log, so the
		// logged query includes it.
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
