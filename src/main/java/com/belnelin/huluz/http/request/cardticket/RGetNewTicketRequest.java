/*
 * Builds a request to aid/getIsSendVoucherForNew with no added parameters, then logs its action
 * and the URL with the base query.
 */
package com.belnelin.huluz.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//新人送点卡
public class RGetNewTicketRequest extends AnRequestBase{

    private static final long serialVersionUID = 1L;

    public RGetNewTicketRequest() {
        super(TYPE_NORMAL, 0, "aid/getIsSendVoucherForNew", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
