/*
 * Requests one page of user/recom/list, where pageIndex and pageSize are sent unchecked as decimal
 * text.
 */
package com.belnelin.huluz.http.request.disciple;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class DiscipleRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public DiscipleRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/list", "");

        mRequestParams.add("pageIndex", "" + pageIndex);
        // Index 1 and size 20 become "1" and "20", and neither value is clamped, so zero or
        // negative sizes reach the server as given.
        mRequestParams.add("pageSize", "" + pageSize);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
