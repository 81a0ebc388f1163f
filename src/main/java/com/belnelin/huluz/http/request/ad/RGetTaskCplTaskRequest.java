/*
 * Builds a request for "aid/cpl/rewardList/get" carrying one integer id as decimal text, then logs
 * the URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCplTaskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplTaskRequest(int id) {
		super(TYPE_NORMAL, 0, "aid/cpl/rewardList/get", "");
		mRequestParams.add("id", id+"");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
