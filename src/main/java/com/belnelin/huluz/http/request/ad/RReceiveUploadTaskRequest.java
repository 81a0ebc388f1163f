/*
 * Builds the aid/flash/receiveAd request for one task. It sends the int aid as a decimal string,
 * then logs the URL with that parameter.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 领取上传截图任务接口
 */
public class RReceiveUploadTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RReceiveUploadTaskRequest(int aid) {
        super(TYPE_NORMAL, 0, "aid/flash/receiveAd", "");
        mRequestParams.add("aid", aid + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
