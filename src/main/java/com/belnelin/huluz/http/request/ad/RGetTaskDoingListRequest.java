/*
 * Builds a request for "aid/playing/getDoingList" and adds no parameters, then logs its URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取正在做的任务
 */
public class RGetTaskDoingListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskDoingListRequest() {
		super(TYPE_NORMAL, 0, "aid/playing/getDoingList", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
