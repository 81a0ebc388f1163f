/*
 * Builds a request for the account/top/detail action, sending the given uid as tUserId, and logs
 * the full URL.
 */
package com.belnelin.huluz.activity.home.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RMainHomeZhedieRequest extends AnRequestBase {
    public RMainHomeZhedieRequest(String uid) {
        super(TYPE_NORMAL, 0, "account/top/detail", "");
        mRequestParams.add("tUserId", uid);
        // Logging comes after the add, so tUserId appears in the logged parameters.
        Logger.error("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }
}
