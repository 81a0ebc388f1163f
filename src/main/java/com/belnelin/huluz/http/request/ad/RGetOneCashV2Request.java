/*
 * Builds a request for "account/canGetOneYuan" and adds no parameters of its own, then logs its
 * URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取一元提现资格(新)*/
public class RGetOneCashV2Request extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetOneCashV2Request() {
		super(TYPE_NORMAL, 0, "account/canGetOneYuan", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
