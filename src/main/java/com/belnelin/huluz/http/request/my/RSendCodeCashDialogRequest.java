/*
 * Builds a voice verification code request and logs the url and parameters. Unlike the text code
 * request, it sends no phone number of its own.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  语音验证码  /user/phone/getPhoneVoiceCode
 *
 */
public class RSendCodeCashDialogRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSendCodeCashDialogRequest() {
		super(TYPE_NORMAL, 0, "user/phone/getPhoneVoiceCode", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
