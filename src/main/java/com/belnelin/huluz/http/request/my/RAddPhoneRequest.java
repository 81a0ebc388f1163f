/*
 * Builds a phone binding request from a phone number and a code, adding both as string parameters
 * before logging the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  绑定手机号码  user/phone/bind
 *
 */
public class RAddPhoneRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RAddPhoneRequest(String phone, String code) {
		super(TYPE_NORMAL, 0, "user/phone/bind", "");

		// This class passes both values to the parameter list without checking their format or
		// length.
		mRequestParams.add("phone", phone);
		mRequestParams.add("code", code);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
