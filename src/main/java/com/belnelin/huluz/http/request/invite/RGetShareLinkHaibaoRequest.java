/*
 * Describes a call to "user/recom/getQRCodePoster". It sends one parameter, shareFor, as a decimal
 * string before logging.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetShareLinkHaibaoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetShareLinkHaibaoRequest(int shareFor) {
        super(TYPE_NORMAL, 0, "user/recom/getQRCodePoster", "");
        // For example, shareFor 1 becomes "1". The value is added after super so the log line that
        // follows includes it.
        mRequestParams.add("shareFor", shareFor + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
