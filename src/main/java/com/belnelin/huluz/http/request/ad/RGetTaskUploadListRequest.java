/*
 * Requests the list from aid/flash/getAllList, filtered by an int type sent as a string. It passes
 * 1 as the second base constructor argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取上传截图任务列表接口
 */
public class RGetTaskUploadListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskUploadListRequest(int type) {
        super(TYPE_NORMAL, 1, "aid/flash/getAllList", "");
        mRequestParams.add("type", type + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
