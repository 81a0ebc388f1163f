/*
 * Describes a call to "user/recom/threeGo/sum/get" with no parameters. It is built and logged
 * entirely within the constructor.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdNumRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdNumRequest() {
        super(TYPE_NORMAL, 0, "user/recom/threeGo/sum/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
