/*
 * Builds a paged red packet list request. pageIndex and pageSize become decimal strings and are
 * added in that order, then the url and query are logged.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  红包页面  user/hongbao/get
 *
 */
public class RGetHongbaoListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param pageIndex 页码
	 * @param pageSize 每页条数
	 */
	public RGetHongbaoListRequest(int pageIndex, int pageSize) {
		super(TYPE_NORMAL, 0, "user/hongbao/get", "");

		// These are the same two keys and the same conversion as in the address and message list
		// requests, and the values go out without any bounds check.
		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
