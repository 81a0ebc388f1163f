/*
 * Builds a request for "aid/time/getListById" carrying one ad id as decimal text, then logs the
 * URL and query.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取CPA详情*/
public class RGetTaskCpaDetailRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCpaDetailRequest(int adId) {
		super(TYPE_NORMAL, 0, "aid/time/getListById", "");
		mRequestParams.add("adId", "" + adId);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
