/*
 * Builds a request to bounty/openBounty with no parameters. It passes the same fixed base
 * arguments as the other bounty requests and logs the URL.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 开启宝箱接口
 */
public class RgetOpenBountyRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RgetOpenBountyRequset() {
        super(TYPE_NORMAL, 0, "bounty/openBounty", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }



}
