/*
 * Builds a request for "lottery/clickLottery" that adds no parameters of its own, then logs its
 * URL.
 */
package com.belnelin.huluz.newlottery.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewLotteryResultRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewLotteryResultRequest() {
        super(TYPE_NORMAL, 0, "lottery/clickLottery", "");
        // Logs at error level the action tag and the URL with its query string.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
