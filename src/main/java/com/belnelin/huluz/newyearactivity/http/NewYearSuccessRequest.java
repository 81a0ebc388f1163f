/*
 * Builds a normal request to the send-red-envelope endpoint that carries both type codes, then
 * logs the full URL.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class NewYearSuccessRequest extends AnRequestBase {
    public NewYearSuccessRequest(int accountType,int redEnvelopeType) {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/sendRedEnvelope", "");
        // Both ints become decimal strings by concatenation, so 2 is sent as "2".
        mRequestParams.add("accountType",""+accountType);
        mRequestParams.add("redEnvelopeType",""+redEnvelopeType);
        Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
    }
}
