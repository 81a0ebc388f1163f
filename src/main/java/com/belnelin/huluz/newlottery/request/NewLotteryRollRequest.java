/*
 * Builds a request for "lottery/getScrollLotteryList" with no added parameters, and logs its URL
 * on construction.
 */
package com.belnelin.huluz.newlottery.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewLotteryRollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewLotteryRollRequest() {
        super(TYPE_NORMAL, 0, "lottery/getScrollLotteryList", "");
        // Nothing is added here, so the query string is logged exactly as the base class holds it.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
