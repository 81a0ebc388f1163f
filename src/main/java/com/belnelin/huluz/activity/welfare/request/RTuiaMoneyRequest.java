/*
 * Builds the normal-type request for the user/getTuiaReward action, adding no parameters, and logs
 * its URL and query when constructed.
 */
package com.belnelin.huluz.activity.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RTuiaMoneyRequest extends AnRequestBase {

    public RTuiaMoneyRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "user/getTuiaReward", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
