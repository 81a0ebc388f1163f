/*
 * Builds a paged request for "present/user/list" with page index and page size, logging the query
 * after both are added.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取拆红包记录*/
public class RGetMyLotteryRecordRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMyLotteryRecordRequest(int pageIndex, int PageSize) {
		super(TYPE_NORMAL, 0, "present/user/list", "");
		mRequestParams.add("pageIndex", "" + pageIndex);
		// The PageSize argument is sent under the lowercase key "pageSize", the same key the other
		// paged requests use.
		mRequestParams.add("pageSize", "" + PageSize);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
