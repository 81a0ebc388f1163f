/*
 * Builds a normal-type request for the "taskSign/getTicketList" action with no extra parameters,
 * and logs the full URL with its query.
 */
package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetCardTicketSignRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetCardTicketSignRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/getTicketList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
