/*
 * Requests config/homeModule/new with dataType added, passing 1 rather than 0 as the base
 * constructor's second argument.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainDeskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainDeskRequest(int dataType) {
		super(AnRequestBase.TYPE_NORMAL, 1, "config/homeModule/new", "");
		mRequestParams.add("dataType", "" + dataType);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
