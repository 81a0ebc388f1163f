/*
 * Builds a request carrying an Alipay account id and account name as the string parameters payId
 * and payName, then logs the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  绑定支付宝账号  user/alipay/bind
 *
 */
public class RAddAlipayRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param payId 支付宝账号
	 * @param payName 支付宝姓名
	 */
	public RAddAlipayRequest(String payId, String payName) {
		super(TYPE_NORMAL, 0, "user/alipay/bind", "");

		mRequestParams.add("payId", payId);
		mRequestParams.add("payName", payName);

		// This comes after both add calls, so the logged query shows payId and payName.
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
