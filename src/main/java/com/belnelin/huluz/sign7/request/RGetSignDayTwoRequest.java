/*
 * Builds a normal-type request for the "taskSign/demand" action and logs the resulting URL and
 * parameters at error level when constructed.
 */
package com.belnelin.huluz.sign7.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignDayTwoRequest extends AnRequestBase {
    public RGetSignDayTwoRequest() {
        super(TYPE_NORMAL, 0, "taskSign/demand", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
