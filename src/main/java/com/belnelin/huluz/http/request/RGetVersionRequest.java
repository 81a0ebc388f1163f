/*
 * Builds a request for "config/update/get" with no parameters of its own; unlike most sibling
 * requests, it passes 1 as the second base-constructor argument.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetVersionRequest extends AnRequestBase {

    public RGetVersionRequest() {
        super(AnRequestBase.TYPE_NORMAL, 1, "config/update/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
