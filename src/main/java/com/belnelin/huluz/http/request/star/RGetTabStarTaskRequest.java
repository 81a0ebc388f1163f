/*
 * Request for task/getBubbleTasks, set up entirely in the constructor and adding no parameters
 * beyond what the base class supplies.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星 获取任务列表
 */
public class RGetTabStarTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarTaskRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/getBubbleTasks", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
