/*
 * Builds a normal-type request to the aid/recomAd/get action, adds the device id as its only
 * parameter, and logs the full request URL.
 */
package com.belnelin.huluz.activity.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCpaAfterCplRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCpaAfterCplRequest(String deviceId) {
        super(TYPE_NORMAL, 0, "aid/recomAd/get", "");
        mRequestParams.add("deviceId", deviceId);//设备编号
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
