/*
 * Builds a request to delete one address, sending its integer id as a decimal string, and logs the
 * url with the query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  删除地址  user/address/del
 */
public class RDelAddressRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param id 地址id
	 */
	public RDelAddressRequest(int id) {
		super(TYPE_NORMAL, 0, "user/address/del", "");

		// Concatenation turns the int into a string, so 42 is sent as "42" and -1 as "-1".
		mRequestParams.add("id", id + "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
