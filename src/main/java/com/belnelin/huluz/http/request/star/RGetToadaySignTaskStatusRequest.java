/*
 * Request for taskSign/userIsSignToday that takes no arguments, so every instance sends the same
 * request apart from what the base class adds.
 */
package com.belnelin.huluz.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 今日签到任务状态
 */
public class RGetToadaySignTaskStatusRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetToadaySignTaskStatusRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/userIsSignToday", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
