/*
 * Builds a request to fetch the bound Alipay account. It sends one integer dataType as a string
 * and logs the url with the query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  获取支付宝账号  user/alipay/get
 *
 */
public class RGetAlipayRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param dataType 数据类型
	 */
	public RGetAlipayRequest(int dataType) {
		super(TYPE_NORMAL, 0, "user/alipay/get", "");

		// The int is concatenated into text, so a dataType of 1 is sent as "1".
		mRequestParams.add("dataType", dataType + "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
