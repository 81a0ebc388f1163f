/*
 * Builds a paged request for the user/featuredTask action and logs its URL with parameters.
 */
package com.belnelin.huluz.activity.home.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RMainTaskRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RMainTaskRequest(int page) {
        super(TYPE_NORMAL, 0, "user/featuredTask", "");
        // The page goes out as decimal text, so page 2 is sent as "2".
        mRequestParams.add("page", page+"");

        Logger.error("req: "+mAction, mUrl + "?" + mRequestParams.toString());

    }
}
