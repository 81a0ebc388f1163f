/*
 * Request for task/getTodayTaskHaveDone; it takes no arguments, adds no parameters and is logged
 * as soon as it is built.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 赚星 的 今日任务完成情况
 */
public class RGetToadayTaskStatusRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetToadayTaskStatusRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/getTodayTaskHaveDone", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
