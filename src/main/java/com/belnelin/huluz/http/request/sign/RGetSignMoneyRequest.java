/*
 * Builds a request for the "taskSign/sign" action that carries the given id as a string parameter,
 * then logs the URL.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignMoneyRequest extends AnRequestBase {
    public RGetSignMoneyRequest(int id) {
        super(TYPE_NORMAL, 0, "taskSign/sign", "");

        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
