/*
 * Describes a paged call to "user/recom/sumList" that sends the page index and page size.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteBangRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteBangRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/sumList", "");
        // Adding these before logging puts them in the logged query; for example, index 1 and size
        // 10 are sent as "1" and "10".
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
