/*
 * Builds a request asking whether new extra rewards for new users were added. It sets no
 * parameters and only logs the url and the base parameter list.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 是否有新增的新手额外奖励  user/haveNewExRewardAdd
 *
 */
public class RCheckNew3DayRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RCheckNew3DayRequest() {
		super(TYPE_NORMAL, 0, "user/haveNewExRewardAdd", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
