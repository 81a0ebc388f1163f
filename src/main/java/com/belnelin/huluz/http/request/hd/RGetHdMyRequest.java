/*
 * Describes a paged call to "user/recom/threeList/get" that sends the page index and page size as
 * parameters.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdMyRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdMyRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/threeList/get", "");
        // Parameters are added after super returns and before logging, so the log shows them; for
        // example, index 2 and size 20 are sent as "2" and "20".
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
