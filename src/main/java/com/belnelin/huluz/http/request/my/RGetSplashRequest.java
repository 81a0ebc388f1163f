/*
 * Builds a splash screen request that adds no parameters and logs it. Like the config and tabs
 * requests, it passes 1 as the second base argument.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  查询闪屏  config/splash
 *
 */
public class RGetSplashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetSplashRequest() {
		super(TYPE_NORMAL, 1, "config/splash", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
