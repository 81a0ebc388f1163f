/*
 * Builds a request to aid/getVoucherList with no added parameters, then logs its action and the
 * URL with whatever query the base set holds.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//点卡接口
public class RGetCardTicketRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetCardTicketRequest() {
        super(TYPE_NORMAL, 0, "aid/getVoucherList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
