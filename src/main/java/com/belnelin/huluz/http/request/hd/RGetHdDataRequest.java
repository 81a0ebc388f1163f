/*
 * Describes a call to "account/userCashList" with no parameters. The constructor passes the path
 * to AnRequestBase, then logs the action and URL that the base class set.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdDataRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdDataRequest() {
        super(TYPE_NORMAL, 0, "account/userCashList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
