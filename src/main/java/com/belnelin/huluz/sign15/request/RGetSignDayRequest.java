/*
 * Builds a TYPE_NORMAL request to taskSign/list/new with no added parameters, logging the action,
 * URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignDayRequest extends AnRequestBase {

	public RGetSignDayRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/list/new", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
