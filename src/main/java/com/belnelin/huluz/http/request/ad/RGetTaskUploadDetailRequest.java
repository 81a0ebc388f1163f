/*
 * Requests one task from aid/flash/getFlashAd. The int id is sent as its decimal string, so 42
 * becomes "42", and is added before the URL is logged.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取上传截图任务详情接口
 */
public class RGetTaskUploadDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskUploadDetailRequest(int id) {
        super(TYPE_NORMAL, 0, "aid/flash/getFlashAd", "");
        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
