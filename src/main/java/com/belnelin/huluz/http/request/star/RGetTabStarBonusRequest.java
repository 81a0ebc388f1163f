/*
 * Builds a request for the bubble/getSystemTotalPrize action that sends no parameters of its own.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星总奖励
 */
public class RGetTabStarBonusRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarBonusRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "bubble/getSystemTotalPrize", "");
        // Runs after the super call, so the log shows the fields as the base constructor left
        // them.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
