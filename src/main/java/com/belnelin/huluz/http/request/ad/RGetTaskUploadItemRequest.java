/*
 * Requests one step from aid/flash/getAdStepDetail using stepId and stepAdType. Both are sent as
 * decimal strings and are added before the log line, so they appear in it.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取上传截图任务每步骤详情接口
 */
public class RGetTaskUploadItemRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskUploadItemRequest(int stepId,int stepAdType) {
        super(TYPE_NORMAL, 0, "aid/flash/getAdStepDetail", "");
        mRequestParams.add("stepId", stepId + "");
        mRequestParams.add("stepAdType", stepAdType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
