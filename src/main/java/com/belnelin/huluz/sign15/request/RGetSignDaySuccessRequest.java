/*
 * Builds a TYPE_NORMAL request to taskSign/sign/new with no added parameters, then logs the
 * action, URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignDaySuccessRequest extends AnRequestBase {

	public RGetSignDaySuccessRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign/new", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
