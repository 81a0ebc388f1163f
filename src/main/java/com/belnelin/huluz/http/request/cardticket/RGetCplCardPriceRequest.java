/*
 * Shares the aid/getHaveVoucher path with RGetCardPriceRequest and adds stepNum after
 * voucherScope.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

// 点卡
public class RGetCplCardPriceRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCplCardPriceRequest(int voucherScope, int stepNum) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucher", "");

        mRequestParams.add("voucherScope", "" + voucherScope);
        // Both ints go in as decimal text, in that order, so scope 1 and step 3 give "1" then "3".
        mRequestParams.add("stepNum", "" + stepNum);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
