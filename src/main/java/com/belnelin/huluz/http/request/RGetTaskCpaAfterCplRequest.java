/*
 * Requests aid/recomAd/get with the given deviceId added as passed, after the shared parameters,
 * then logs the full request.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskCpaAfterCplRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCpaAfterCplRequest(String deviceId) {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/recomAd/get", "");
		mRequestParams.add("deviceId", deviceId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
