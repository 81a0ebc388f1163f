/*
 * Builds a request that sends a consignee name, phone number and address as three string
 * parameters, then logs the assembled url and query once all three are added.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  新增地址  user/address/add
 *
 */
public class RAddAddressRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param consigneeName 收货人姓名
	 * @param consigneePhone 手机号码
	 * @param consigneeAddress 收货地址
	 */
	public RAddAddressRequest(String consigneeName, String consigneePhone, String consigneeAddress) {
		super(TYPE_NORMAL, 0, "user/address/add", "");

		mRequestParams.add("consigneeName", consigneeName);
		mRequestParams.add("consigneePhone", consigneePhone);
		mRequestParams.add("consigneeAddress", consigneeAddress);

		// This runs after every add call, so the logged text holds the url, a question mark and
		// all three key-value pairs.
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
