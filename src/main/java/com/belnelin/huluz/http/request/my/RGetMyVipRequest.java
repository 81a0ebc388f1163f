/*
 * Builds a request for the user's highest membership level with no parameters of its own, and logs
 * the url and parameters during construction.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  我的会员等级  vip/getHighestByUser
 *
 */
public class RGetMyVipRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMyVipRequest() {
		super(TYPE_NORMAL, 0, "vip/getHighestByUser", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
