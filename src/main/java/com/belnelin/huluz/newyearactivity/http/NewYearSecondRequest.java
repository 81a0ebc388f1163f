/*
 * Builds a normal request for the red-envelope seconds endpoint with no parameters, and logs the
 * URL and parameters on construction.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearSecondRequest extends AnRequestBase {
    public NewYearSecondRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getNewYearRedEnvelopeSecond", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
