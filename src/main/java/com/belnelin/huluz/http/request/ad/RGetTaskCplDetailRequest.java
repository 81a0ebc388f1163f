/*
 * Builds a request for "aid/cpl/getById" carrying one integer id as decimal text, then logs the
 * URL and query.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCplDetailRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplDetailRequest(int id) {
		super(TYPE_NORMAL, 0, "aid/cpl/getById", "");
		mRequestParams.add("id", id+"");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
