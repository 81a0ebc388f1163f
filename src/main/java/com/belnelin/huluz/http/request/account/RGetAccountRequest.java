/*
 * Builds a paged list request whose path depends on type, adds page index and page size, then logs
 * the full query.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取用户明细*/
public class RGetAccountRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetAccountRequest(int type, int pageIndex, int pageSize) {
		// A type of 0 selects "account/LqList"; any other value, such as 1 or -1, selects
		// "account/HldList".
		super(TYPE_NORMAL, 0, type==0? "account/LqList" : "account/HldList", "");
		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
