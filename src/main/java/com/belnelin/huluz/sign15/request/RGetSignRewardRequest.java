/*
 * Builds a TYPE_NORMAL request to task/getlotteryCanGet, a path under task/ rather than taskSign/,
 * with no added parameters, then logs it.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignRewardRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetSignRewardRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "task/getlotteryCanGet", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
