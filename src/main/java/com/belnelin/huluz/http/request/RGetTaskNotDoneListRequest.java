/*
 * Builds a paged request for "aid/playing/getUnDoingAds"; pageIndex and pageSize are not checked
 * and go out as strings, so page 0 with size 20 sends "0" and "20".
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskNotDoneListRequest extends AnRequestBase {

    public RGetTaskNotDoneListRequest(int pageIndex, int pageSize) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/playing/getUnDoingAds", "");
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
