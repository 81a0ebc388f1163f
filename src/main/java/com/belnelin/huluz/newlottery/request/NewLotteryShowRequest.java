/*
 * Builds a request for "lottery/homeShow" that sends the caller's integer type as a parameter.
 */
package com.belnelin.huluz.newlottery.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewLotteryShowRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewLotteryShowRequest(int type) {
        super(TYPE_NORMAL, 0, "lottery/homeShow", "");
        // The type is sent as its decimal string, so 2 becomes "2". It is added before the log
        // line, so the logged query includes it.
        mRequestParams.add("type", String.valueOf(type));
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
