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
	 * Takes no arguments; unlike the hongbao and message lists, no paging parameters are sent.
	 */
	public RGetAddressRequest() {
		super(TYPE_NORMAL, 0, "user/addressList/get", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
