/*
 * Builds a request for "account/get" and adds no parameters of its own, then logs its URL and
 * query.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取我的账户*/
public class RGetMyAccountRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMyAccountRequest() {
		super(TYPE_NORMAL, 0, "account/get", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
