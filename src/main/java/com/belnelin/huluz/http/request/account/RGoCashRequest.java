/*
 * Builds a request for "account/cash/do" with a cash option id and a data type, both sent as
 * decimal text.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 提现操作*/
public class RGoCashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGoCashRequest(int cashId, int dataType) {
		super(TYPE_NORMAL, 0, "account/cash/do", "");
		mRequestParams.add("cashId", "" + cashId);
		mRequestParams.add("dataType", "" + dataType);
		// Logged only after both parameters are added, so the printed query is complete.
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
