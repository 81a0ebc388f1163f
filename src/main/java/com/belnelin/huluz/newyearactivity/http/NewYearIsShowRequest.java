/*
 * Builds a normal request asking whether the buoy should show. It adds no parameters and logs its
 * URL on construction.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearIsShowRequest extends AnRequestBase {
    public NewYearIsShowRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/buoyShow", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
