/*
 * Builds a request for the activity configuration with no parameters of its own, and logs the url
 * with the base parameter list.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 查询活动配置  config/activity
 *
 */
public class RCheckHotRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RCheckHotRequest() {
		// The second argument is 0 here, while the config, splash and tabs requests in this
		// package pass 1.
		super(TYPE_NORMAL, 0, "config/activity", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
