/*
 * Builds a request for "aid/flash/giveUpReason" with no parameters added here, and logs the action
 * and URL once constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RTaskForGetDataRequset extends AnRequestBase {

    public RTaskForGetDataRequset() {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/giveUpReason", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());

    }

    private static final long serialVersionUID = 1;
}
