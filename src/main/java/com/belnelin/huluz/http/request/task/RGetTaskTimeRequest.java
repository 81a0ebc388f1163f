/*
 * Builds a request for aid/flash/getRemainderSecond for one step of one ad.
 */
package com.belnelin.huluz.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskTimeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * 获取 Cpa 任务的 时间
     */
    public RGetTaskTimeRequest(int stepId, int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/getRemainderSecond", "");
        // stepId is added before adId, and both go out as decimal text, so a step of 3 becomes
        // "3".
        mRequestParams.add("stepId", stepId + "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
