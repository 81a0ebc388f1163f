/*
 * Builds a "statistics" request from a page key, a numeric action type and a comment, and uses 1
 * as the second base-constructor argument.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RSetStatisRequest extends AnRequestBase {

    public RSetStatisRequest(String pageKey, int actionType, String comment) {
        super(AnRequestBase.TYPE_NORMAL, 1, "statistics", "");

        mRequestParams.add("pageKey", pageKey);
        // Only actionType needs converting; pageKey and comment are added just as they were
        // passed.
        mRequestParams.add("actionType", actionType + "");
        mRequestParams.add("comment", comment);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
