/*
 * Builds a request to aid/getIsAddVoucher that carries one stepId, sent as decimal text, for
 * example 7 as "7", then logs the request.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//明天点卡
public class RGetCardTomorrowRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetCardTomorrowRequest(int stepId) {
        super(TYPE_NORMAL, 0, "aid/getIsAddVoucher", "");

        mRequestParams.add("stepId", "" + stepId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
