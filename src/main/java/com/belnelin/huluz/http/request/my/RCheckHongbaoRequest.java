/*
 * Builds a request for unopened red packets that adds no parameters of its own, then logs the url
 * with whatever parameter list the base constructor leaves.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 是否有未领取的红包  user/hongbao/noOpen/get
 *
 */
public class RCheckHongbaoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RCheckHongbaoRequest() {
		super(TYPE_NORMAL, 0, "user/hongbao/noOpen/get", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
