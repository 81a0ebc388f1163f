/*
 * Builds a normal-type request for the "task/getlotteryCanGet" action with no extra parameters,
 * and logs the action with its full URL.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignRewardRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetSignRewardRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/getlotteryCanGet", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
