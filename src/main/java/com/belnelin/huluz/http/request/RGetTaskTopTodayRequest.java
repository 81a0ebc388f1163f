/*
 * Builds a request for "task/getTodayTaskHaveFinishedByCach" that adds no parameters of its own,
 * and logs it when constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskTopTodayRequest extends AnRequestBase {

    public RGetTaskTopTodayRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/getTodayTaskHaveFinishedByCach", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
