/*
 * Builds a request that sends a verification code to the given phone number. The number is added
 * as the single string parameter phone, then the url and query are logged.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  发送验证码  user/phone/getCode
 *
 */
public class RSendCodeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSendCodeRequest(String phone) {
		super(TYPE_NORMAL, 0, "user/phone/getCode", "");

		mRequestParams.add("phone", phone);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
