/*
 * Builds a request to bounty/getBountyScroll with no parameters and logs its action and URL as
 * soon as it is constructed.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取宝箱滚动信息接口
 */
public class RBountyAllLookRequest extends AnRequestBase {

    public RBountyAllLookRequest() {
        super(TYPE_NORMAL, 0, "bounty/getBountyScroll", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
