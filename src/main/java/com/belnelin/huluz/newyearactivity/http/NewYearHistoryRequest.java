/*
 * Builds a normal request for the user's red-envelope list with no extra parameters, and logs the
 * URL and parameters when constructed.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearHistoryRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewYearHistoryRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getUserRedEnvelopeList", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
