/*
 * Targets the same aid/getHaveVoucherList path as RGetCardTodayRequest but adds a voucherScope
 * parameter, sent as decimal text, before logging the request.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//当前点卡奖
public class RGetCardTodayXianwanRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetCardTodayXianwanRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucherList", "");

        mRequestParams.add("voucherScope", "" + voucherScope);

        // The log comes after the add, so the printed query shows voucherScope.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
