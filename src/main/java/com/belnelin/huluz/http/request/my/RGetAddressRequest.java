/*
 * Builds a paged address list request from a page index and a page size, turns both into decimal
 * strings, then logs the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  地址列表  user/addressList/get
 *
 */
public class RGetAddressRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param pageIndex 页码
	 * @param pageSize 每页条数
	 */
	public RGetAddressRequest(int pageIndex, int pageSize) {
		super(TYPE_NORMAL, 0, "user/addressList/get", "");

		// There is no range check here, so a page size of 0 or a page index of -3 is sent as "0"
		// or "-3".
		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
