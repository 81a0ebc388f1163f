/*
 * Requests the user/playGame/reward action with only the shared parameters, then logs the full URL
 * and query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class AdXiaochengxuLingquRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public AdXiaochengxuLingquRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/playGame/reward", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
