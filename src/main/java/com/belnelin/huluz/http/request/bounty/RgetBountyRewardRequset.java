/*
 * Builds a request to bounty/rewardBounty with no parameters. It carries only what the base
 * constructor sets, then logs its action and URL.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 领取宝箱奖励接口
 */
public class RgetBountyRewardRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RgetBountyRewardRequset() {
        super(TYPE_NORMAL, 0, "bounty/rewardBounty", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
