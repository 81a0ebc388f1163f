/*
 * Builds a "nfGame/add/video" request that carries one id as a decimal string, and logs it with
 * the action right after the parameter is added.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RSetStatisNanFengGameVideoRequest extends AnRequestBase {

    public RSetStatisNanFengGameVideoRequest(int id) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/add/video", "");

        mRequestParams.add("id", id + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
