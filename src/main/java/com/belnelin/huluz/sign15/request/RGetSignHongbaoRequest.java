/*
 * Builds a TYPE_NORMAL request to taskSign/list with no added parameters, then logs its action,
 * URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignHongbaoRequest extends AnRequestBase {

	public RGetSignHongbaoRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/list", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
