/*
 * Builds a TYPE_NORMAL request to taskSign/total with no added parameters and logs its action, URL
 * and parameter string.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 签到汇总
 */
public class RGetSignDayCenterRequest extends AnRequestBase {

	public RGetSignDayCenterRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/total", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
