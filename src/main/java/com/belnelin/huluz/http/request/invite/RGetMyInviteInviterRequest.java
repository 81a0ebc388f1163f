/*
 * Describes a paged call to "user/recom/list" that sends the page index and page size.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetMyInviteInviterRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyInviteInviterRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/list", "");
        // Both values are added as decimal strings after the base constructor runs and before the
        // log line, so the log includes them.
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
