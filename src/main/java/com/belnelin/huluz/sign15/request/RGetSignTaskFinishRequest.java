/*
 * Builds a TYPE_NORMAL request to taskSign/finish with no added parameters, then logs its action,
 * URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 任务完成情况
 */
public class RGetSignTaskFinishRequest extends AnRequestBase {

	public RGetSignTaskFinishRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/finish", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
