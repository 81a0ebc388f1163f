/*
 * Builds a request for the "user/phone/verificationPhoneVoiceCode" path with one code parameter,
 * then logs the URL and query.
 */
package com.belnelin.huluz.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 校验手机语音验证码*/
public class RCashCodeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RCashCodeRequest(String code) {
		super(TYPE_NORMAL, 0, "user/phone/verificationPhoneVoiceCode", "");
		// Concatenating with "" turns a null code into the text "null" rather than throwing.
		mRequestParams.add("code", "" + code);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
