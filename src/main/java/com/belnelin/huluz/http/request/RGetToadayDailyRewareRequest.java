/*
 * Builds a "task/rewardDailyTask" request from an int type and a float requireTotalNum, both
 * turned into strings.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetToadayDailyRewareRequest extends AnRequestBase {

    public RGetToadayDailyRewareRequest(int type, float requireTotalNum) {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/rewardDailyTask", "");
        mRequestParams.add("type", type + "");
        // Java writes a float with a decimal point, so 5f is sent as "5.0" and not "5".
        mRequestParams.add("requireTotalNum", requireTotalNum + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;

}
