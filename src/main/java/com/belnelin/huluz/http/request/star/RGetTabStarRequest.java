/*
 * Builds a request for bubble/openBubblePage that carries one count supplied by the caller.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星首页数据
 */
public class RGetTabStarRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarRequest(int totalStepNum) {
        super(AnRequestBase.TYPE_NORMAL, 0, "bubble/openBubblePage", "");
        // The int is turned into text by concatenation, so 1200 is sent as "1200" under the key
        // totalStepNum.
        mRequestParams.add("totalStepNum", totalStepNum + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
