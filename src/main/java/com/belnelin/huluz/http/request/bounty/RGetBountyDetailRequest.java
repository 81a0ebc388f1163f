/*
 * Requests bounty/getBountyStyle with one int parameter named detail. The value is passed through
 * unchanged except for its conversion to a decimal string.
 */
package com.belnelin.huluz.http.request.bounty;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取宝箱详情接口
 */
public class RGetBountyDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetBountyDetailRequest(int detail) {
        super(TYPE_NORMAL, 0, "bounty/getBountyStyle", "");
        mRequestParams.add("detail",detail+"");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
