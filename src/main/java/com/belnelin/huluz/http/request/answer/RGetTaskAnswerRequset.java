/*
 * Requests one task from aid/flash/getDatiAd. It sends the int id as a decimal string and logs the
 * URL once the id has been added.
 */
package com.belnelin.huluz.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取答题任务详情接口
 */
public class RGetTaskAnswerRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskAnswerRequset(int id) {
        super(TYPE_NORMAL, 0, "aid/flash/getDatiAd", "");
        mRequestParams.add("id", id + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
