/*
 * Builds a TYPE_NORMAL request to taskSign/sign with the given id as its one added parameter, then
 * logs action, URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignMoneyRequest extends AnRequestBase {

	public RGetSignMoneyRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign", "");
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
