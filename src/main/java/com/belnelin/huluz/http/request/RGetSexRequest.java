/*
 * Requests user/info/select with only the shared parameters and logs the URL with its query
 * string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetSexRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetSexRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "user/info/select", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
