/*
 * Requests user/watchVideo/reward, adding isDownload as a decimal string after the shared
 * parameters, then logs the request.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetAdVideoRewardRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetAdVideoRewardRequest(int isDownload) {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/watchVideo/reward", "");
		mRequestParams.add("isDownload", "" + isDownload);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
