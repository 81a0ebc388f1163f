/*
 * Builds a paged request for the message list, turning pageIndex and pageSize into decimal strings
 * before logging the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  查询消息列表  message/allMessage/get
 *
 */
public class RGetMsgRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param pageIndex 页码
	 * @param pageSize 每页的条数
	 */
	public RGetMsgRequest(int pageIndex, int pageSize) {
		super(TYPE_NORMAL, 0, "message/allMessage/get", "");

		// The index goes in before the size, and both are sent as given, so 0 and 20 become "0"
		// and "20".
		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
