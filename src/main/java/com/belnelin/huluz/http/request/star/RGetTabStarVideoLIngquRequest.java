/*
 * Builds a request for bubble/watchVideo/reward for one bubble, identified by the int passed in.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星 观看视频 领取奖励
 */
public class RGetTabStarVideoLIngquRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarVideoLIngquRequest(int bubbleId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "bubble/watchVideo/reward", "");
        // Sent as text, so bubbleId 5 goes out as "5".
        mRequestParams.add("bubbleId", bubbleId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
