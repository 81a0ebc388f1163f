/*
 * Builds a request to aid/getHaveVoucher with one voucherScope parameter, then logs the action
 * together with the URL and query.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//卡价格
public class RGetCardPriceRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetCardPriceRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucher", "");

        // The int becomes decimal text, so a scope of 2 is sent as "2".
        mRequestParams.add("voucherScope", "" + voucherScope);

        // Logging runs after the parameter is added, so the logged query includes it.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
