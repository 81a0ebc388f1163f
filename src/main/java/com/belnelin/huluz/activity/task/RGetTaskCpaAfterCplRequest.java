package com.belnelin.huluz.activity.task;

import com.jaltetix.comm_dealer.utils.LogUtils;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCpaAfterCplRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCpaAfterCplRequest(String deviceId) {
        super(TYPE_NORMAL, 0, "aid/recomAd/get", "");
        mRequestParams.add("deviceId", deviceId);//设备编号
        LogUtils.e("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
