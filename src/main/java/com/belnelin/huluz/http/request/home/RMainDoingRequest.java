/*
 * Describes a call to "user/doing" with no parameters. The action and URL are logged after the
 * base constructor has filled them in.
 */
package com.belnelin.huluz.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RMainDoingRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RMainDoingRequest() {
        super(TYPE_NORMAL, 0, "user/doing", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
