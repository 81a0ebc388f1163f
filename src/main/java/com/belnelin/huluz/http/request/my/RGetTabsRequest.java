/*
 * Builds a request for the hide flag, with no parameters of its own, passing 1 as the second base
 * argument, and logs the url and parameters.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  查询tabs  config/getHideFlag
 *
 */
public class RGetTabsRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTabsRequest() {
		super(TYPE_NORMAL, 1, "config/getHideFlag", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
