/*
 * Builds a request for "aid/cpl/account/get" with a device id, a phone string and an integer id.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCplAccountRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplAccountRequest(String deviceUuid, String phone, int id) {
		super(TYPE_NORMAL, 0, "aid/cpl/account/get", "");
		// Both strings are passed to add as given, with no concatenation, unlike the integer id
		// below, which becomes text.
		mRequestParams.add("deviceId", deviceUuid);
		mRequestParams.add("phone", phone);
		mRequestParams.add("id", id+"");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
