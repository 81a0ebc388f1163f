/*
 * Requests the task/today action with only the shared parameters, then logs the URL joined to its
 * query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainTaskNumberRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainTaskNumberRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "task/today", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
	
}
