/*
 * Describes a paged call to "user/recom/incomelist" that sends the page index and page size.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetMyInviteIncomeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyInviteIncomeRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/incomelist", "");
        // Values are converted with int + "" and added before logging; page 3 of size 15 is sent
        // as "3" and "15".
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
