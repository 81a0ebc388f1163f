/*
 * Requests aid/flash/haveGuanzhuAdByUser with only the shared parameters, then logs the URL and
 * its query string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetHaveGuanzhuTaskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetHaveGuanzhuTaskRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/haveGuanzhuAdByUser", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
