/*
 * Builds a normal-type request for the "task/rewardLotteryTask" action with no extra parameters,
 * and logs its URL with the query.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignWebMoneyRequest extends AnRequestBase {
    public RGetSignWebMoneyRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/rewardLotteryTask", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
