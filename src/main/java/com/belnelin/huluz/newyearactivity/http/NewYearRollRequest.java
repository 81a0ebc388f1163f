/*
 * Builds a normal request for the scroll-list endpoint with no extra parameters, and logs its URL
 * and parameters as it is constructed.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearRollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewYearRollRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getScrolList", "");
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
