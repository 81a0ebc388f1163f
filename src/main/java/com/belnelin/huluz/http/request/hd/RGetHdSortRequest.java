/*
 * Describes a call to "user/recom/threeRank/get" with no parameters. It is logged through
 * Logger.error right after the base constructor runs.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdSortRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdSortRequest() {
        super(TYPE_NORMAL, 0, "user/recom/threeRank/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
