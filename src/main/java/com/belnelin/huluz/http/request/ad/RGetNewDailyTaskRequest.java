/*
 * Builds a parameterless request for "task/get", passing 1 as the second base constructor
 * argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetNewDailyTaskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetNewDailyTaskRequest() {
		super(TYPE_NORMAL, 1, "task/get", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
