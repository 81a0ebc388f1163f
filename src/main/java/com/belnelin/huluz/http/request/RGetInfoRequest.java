/*
 * Requests the user/get action with only the shared parameters and logs the URL with its query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetInfoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetInfoRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
