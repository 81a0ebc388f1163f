/*
 * Requests user/watchVideo/info with only the shared parameters and logs the URL with its query
 * string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetAdVideoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetAdVideoRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/watchVideo/info", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
