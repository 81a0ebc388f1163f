/*
 * Builds a normal-type request for the "taskSign/finish" action with no parameters, logging the
 * action and URL when constructed.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignTaskFinishRequest extends AnRequestBase {
    public RGetSignTaskFinishRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/finish", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
