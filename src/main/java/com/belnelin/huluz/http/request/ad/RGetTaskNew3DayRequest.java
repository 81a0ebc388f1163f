/*
 * Builds a request for "aid/getNewAdRewardPage" carrying one ad id as decimal text, then logs the
 * URL and query.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取新人三天详情*/
public class RGetTaskNew3DayRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskNew3DayRequest(int adId) {
		super(TYPE_NORMAL, 0, "aid/getNewAdRewardPage", "");
		mRequestParams.add("adId", "" + adId);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
