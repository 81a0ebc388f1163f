/*
 * Requests aid/flash/guanzhuDetailProcess with only the shared parameters, then logs the URL
 * joined to its query string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RDetailOneGuanzhuRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RDetailOneGuanzhuRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/guanzhuDetailProcess", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
