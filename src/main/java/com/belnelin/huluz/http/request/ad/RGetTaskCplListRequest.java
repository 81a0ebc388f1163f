/*
 * Builds a request for "aid/cpl/get" with a device id, passing 1 as the second base constructor
 * argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCplListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplListRequest(String deviceUuid) {
		super(TYPE_NORMAL, 1, "aid/cpl/get", "");
		mRequestParams.add("deviceId", deviceUuid);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
