/*
 * Builds a request for the "taskSign/sign/ticket" action with the given id as a string parameter,
 * and logs the resulting URL.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignCardMoneyRequest extends AnRequestBase {
    public RGetSignCardMoneyRequest(int id) {
        super(TYPE_NORMAL, 0, "taskSign/sign/ticket", "");

        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
