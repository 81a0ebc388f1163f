/*
 * Builds a request to experience/getExNumByType that adds no parameters of its own, and logs its
 * action and URL as soon as it is constructed.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 按类型获取体验任务数量请求
 */
public class RGetTaskRecordNumRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskRecordNumRequest() {
        super(TYPE_NORMAL, 0, "experience/getExNumByType", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
