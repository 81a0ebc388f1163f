/*
 * Builds a request for bubble/getScrolList with no parameters of its own, passing 1 as the second
 * base argument, as the bubble/getStrategy request does.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星 赚钱榜
 */
public class RGetTabStarMoneyBangRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarMoneyBangRequest() {
        super(AnRequestBase.TYPE_NORMAL, 1, "bubble/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
