/*
 * Builds a normal request for the user's red-envelope status in the current session with no extra
 * parameters, and logs the URL on construction.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearNumberRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewYearNumberRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getUserRedEnvelopeStatus", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
