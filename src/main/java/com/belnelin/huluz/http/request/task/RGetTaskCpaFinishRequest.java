/*
 * Builds a request for aid/flash/popWindowTodayTask for one ad and one aim type.
 */
package com.belnelin.huluz.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCpaFinishRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * 获取CPA 的中整个READ 任务完成的弹窗
     */
    public RGetTaskCpaFinishRequest(int adId, int aimType) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/popWindowTodayTask", "");
        // Both ints are put as text, so adId 12 and aimType 2 are sent as "12" and "2".
        mRequestParams.put("adId", adId + "");
        mRequestParams.put("aimType", aimType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
