/*
 * Builds a request to bounty/haveBountyOpen and logs its action and URL. The constructor takes no
 * arguments and adds no parameters.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取是否有宝箱可以开启
 */
public class RgetIsHaveOpenBountyRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RgetIsHaveOpenBountyRequset() {
        super(TYPE_NORMAL, 0, "bounty/haveBountyOpen", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
