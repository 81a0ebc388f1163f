/*
 * Builds a request for "task/rewardTodayTask" with no parameters added here, and logs the action
 * and query as soon as it is constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetToadayReceiveStatusRequest extends AnRequestBase {

    public RGetToadayReceiveStatusRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/rewardTodayTask", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
