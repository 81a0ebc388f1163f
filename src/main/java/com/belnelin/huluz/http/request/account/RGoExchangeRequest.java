/*
 * Builds a request for "account/lingqian2huludou" carrying one float amount, then logs the URL and
 * query.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 兑换*/
public class RGoExchangeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGoExchangeRequest(float num) {
		super(TYPE_NORMAL, 0, "account/lingqian2huludou", "");
		// The float is sent in its text form, so 2.5f becomes "2.5" and 10f becomes "10.0".
		mRequestParams.add("num", "" + num);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
