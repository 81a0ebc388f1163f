/*
 * Builds a request for "aid/cpl/getInstruction" with a single id parameter, then logs the action
 * and the URL joined to its parameters with a '?'.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskCplDetailGonglueRequest extends AnRequestBase {

    public RGetTaskCplDetailGonglueRequest(int id) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/cpl/getInstruction", "");
        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
