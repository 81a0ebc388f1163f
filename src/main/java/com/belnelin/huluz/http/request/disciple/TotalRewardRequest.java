/*
 * Requests one page of user/recom/incomList, sending pageIndex and pageSize unchecked as decimal
 * text, the same way DiscipleRequest pages user/recom/list.
 */
package com.belnelin.huluz.http.request.disciple;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class TotalRewardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public TotalRewardRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/incomList", "");

        mRequestParams.add("pageIndex", "" + pageIndex);
        // Index 2 and size 10 are sent as "2" and "10".
        mRequestParams.add("pageSize", "" + pageSize);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
