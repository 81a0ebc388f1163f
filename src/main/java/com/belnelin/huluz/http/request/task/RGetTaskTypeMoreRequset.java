/*
 * Request for aid/flash/getMixTimeAd keyed by a single id, which is added as text, so an id of 9
 * is sent as "9".
 */
package com.belnelin.huluz.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskTypeMoreRequset extends AnRequestBase {

    /**
     * 单个任务   弹窗的 广告列表
     */
    public RGetTaskTypeMoreRequset(int id) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/getMixTimeAd", "");
        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
