/*
 * Builds a request for "aid/recommendList" carrying one showType value as decimal text, then logs
 * the URL and query.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取推荐任务*/
public class RGetPushTaskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetPushTaskRequest(int showType) {
		super(TYPE_NORMAL, 0, "aid/recommendList", "");
		mRequestParams.add("showType", "" + showType);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
