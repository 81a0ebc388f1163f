/*
 * Builds a request for "account/cash/get" and adds no parameters, so the logged query holds only
 * what the base constructor put there.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取提现选项*/
public class RGetCashChoiseRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetCashChoiseRequest() {
		super(TYPE_NORMAL, 0, "account/cash/get", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
