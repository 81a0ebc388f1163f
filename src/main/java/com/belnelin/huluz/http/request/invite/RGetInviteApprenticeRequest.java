/*
 * Describes a paged call to "user/recom/getUserRecomData" that also sends sonUserId.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteApprenticeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteApprenticeRequest(int pageIndex, int pageSize, String sonUserId) {
        super(TYPE_NORMAL, 0, "user/recom/getUserRecomData", "");
        // Page values are turned into decimal strings, while sonUserId is passed through as given.
        // All three are added before the log line, so they appear in it.
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        mRequestParams.add("sonUserId", sonUserId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
