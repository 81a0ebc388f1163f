/*
 * Requests one page of aid/recommendList/bounty, sending the page number as a string. The class
 * does not check the number, so 0 or a negative page is sent as given.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取推荐列表的接口
 */
public class RGetRecommentRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetRecommentRequest(int page) {
        super(TYPE_NORMAL, 0, "aid/recommendList/bounty", "");
        mRequestParams.add("page",page+"");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }


}
