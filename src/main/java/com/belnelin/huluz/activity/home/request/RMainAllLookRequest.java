/*
 * Builds a request for the account/recent action with no parameters and logs its URL and
 * parameters as soon as it is created.
 */
package com.belnelin.huluz.activity.home.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RMainAllLookRequest extends AnRequestBase {
    public RMainAllLookRequest() {
        super(TYPE_NORMAL, 0, "account/recent", "");
        Logger.error("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }
}
