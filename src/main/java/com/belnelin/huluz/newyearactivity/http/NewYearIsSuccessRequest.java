/*
 * Builds a normal request to the grab-red-envelope endpoint with no extra parameters, and logs its
 * URL and parameters when constructed.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearIsSuccessRequest extends AnRequestBase {
    public NewYearIsSuccessRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/grabNewYearRedEnvelope", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
