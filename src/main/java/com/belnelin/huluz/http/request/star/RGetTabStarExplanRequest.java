/*
 * Builds a request for bubble/getStrategy with no parameters of its own, passing 1 rather than 0
 * as the second base argument.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星 说明  
 */
public class RGetTabStarExplanRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarExplanRequest() {
        super(AnRequestBase.TYPE_NORMAL, 1, "bubble/getStrategy", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
