/*
 * Builds the normal-type request for nfGame/getGameForRankList, adding no parameters, and logs its
 * URL and query when constructed.
 */
package com.belnelin.huluz.activity.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class WelfareNanFengGameRequest extends AnRequestBase {

    public WelfareNanFengGameRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/getGameForRankList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
