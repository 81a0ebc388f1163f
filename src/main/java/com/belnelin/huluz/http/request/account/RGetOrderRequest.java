/*
 * Builds a "vip/pay" request from three integers, each sent as decimal text in the order payType,
 * vipCardId, payNumber.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取支付订单*/
public class RGetOrderRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetOrderRequest(int payType, int vipCardId, int payNumber) {
		super(TYPE_NORMAL, 0, "vip/pay", "");
		mRequestParams.add("payType", "" + payType);
		mRequestParams.add("vipCardId", "" + vipCardId);
		mRequestParams.add("payNumber", "" + payNumber);
		// Logging runs after all three adds so the printed query shows every parameter.
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
