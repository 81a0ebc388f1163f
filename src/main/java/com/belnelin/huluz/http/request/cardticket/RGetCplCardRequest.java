/*
 * Builds a request to aid/getHaveVouchersToday with one voucherScope parameter, turned into
 * decimal text, then logs the action and query URL.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

// 点卡
public class RGetCplCardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCplCardRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVouchersToday", "");

        mRequestParams.add("voucherScope", "" + voucherScope);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
