/*
 * Builds a TYPE_NORMAL request to task/rewardLotteryTask with no added parameters, then logs its
 * action, URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignWebMoneyRequest extends AnRequestBase {

	public RGetSignWebMoneyRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "task/rewardLotteryTask", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
