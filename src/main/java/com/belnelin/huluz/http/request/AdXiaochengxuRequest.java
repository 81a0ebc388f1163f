/*
 * Requests the user/playGame/info action with only the shared parameters and logs the resulting
 * URL and query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class AdXiaochengxuRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public AdXiaochengxuRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/playGame/info", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
