/*
 * Builds a normal request for the current red-envelope session config with no extra parameters,
 * and logs its URL and parameters on construction.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearConfigRequest extends AnRequestBase {
    public NewYearConfigRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getCurrentSessionConfig", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
