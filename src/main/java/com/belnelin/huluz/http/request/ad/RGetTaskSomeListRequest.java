/*
 * Builds the aid/recomAd/get request with the caller's device id. Unlike most requests here, it
 * passes 1 rather than 0 as the second base argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取推荐任务列表接口
 */
public class RGetTaskSomeListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskSomeListRequest(String deviceId) {
        super(TYPE_NORMAL, 1, "aid/recomAd/get", "");
        mRequestParams.add("deviceId",deviceId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
