/*
 * Builds a request to aid/getHaveVoucherList with no added parameters, then logs its action and
 * the URL with whatever query the base holds.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//当前点卡奖
public class RGetCardTodayRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetCardTodayRequest() {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucherList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
