/*
 * Builds the normal-type request for the signUp/getTodayTotalAmount action, adding no parameters,
 * and logs the full URL with its query on construction.
 */
package com.belnelin.huluz.activity.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class WelfareDakaRequest extends AnRequestBase {

    public WelfareDakaRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "signUp/getTodayTotalAmount", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
