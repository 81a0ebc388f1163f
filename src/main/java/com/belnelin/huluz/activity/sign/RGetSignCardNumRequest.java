/*
 * Builds a normal-type request for the "taskSign/ticket" action with no extra parameters, logging
 * its action and full query URL at error level when constructed.
 */
package com.belnelin.huluz.activity.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignCardNumRequest extends AnRequestBase {

    public RGetSignCardNumRequest() {
        super(TYPE_NORMAL, 0, "taskSign/ticket", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
