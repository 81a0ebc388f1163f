/*
 * Request for aid/flash/auditPassNotice with no arguments; the constructor only names the action
 * and then logs the resulting URL and parameters.
 */
package com.belnelin.huluz.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskHomeDataRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * 任务模块弹窗的 数据源
     */
    public RGetTaskHomeDataRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/auditPassNotice", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
