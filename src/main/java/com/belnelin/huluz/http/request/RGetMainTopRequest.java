/*
 * Requests config/getSystemNotice with only the shared parameters and logs the URL together with
 * its query string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainTopRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainTopRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "config/getSystemNotice", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
