/*
 * Builds a request for configuration that adds no parameters and logs it. The second base argument
 * is 1 here, where most requests in this package pass 0.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  查询配置  config/get
 *
 */
public class RGetConfigRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetConfigRequest() {
		super(TYPE_NORMAL, 1, "config/get", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
