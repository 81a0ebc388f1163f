/*
 * Builds a request for "lottery/getLotteryRewardList" with no parameters of its own, and logs the
 * request URL as soon as it is constructed.
 */
package com.belnelin.huluz.newlottery.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewLotteryNineRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewLotteryNineRequest() {
        super(TYPE_NORMAL, 0, "lottery/getLotteryRewardList", "");
        // Logs at error level, tagged with the action, the URL joined to the current query string
        // by "?".
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
