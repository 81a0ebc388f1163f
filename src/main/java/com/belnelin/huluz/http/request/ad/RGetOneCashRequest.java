/*
 * Builds a request for "account/getOneYuanBility" and adds no parameters, then logs its URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取一元提现资格*/
public class RGetOneCashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetOneCashRequest() {
		super(TYPE_NORMAL, 0, "account/getOneYuanBility", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
