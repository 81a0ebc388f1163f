/*
 * Describes a call to "user/recom/getQRCode". It sends shareFor, the same parameter that
 * RGetShareLinkHaibaoRequest sends for its poster path.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetShareLinkRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetShareLinkRequest(int shareFor) {
        super(TYPE_NORMAL, 0, "user/recom/getQRCode", "");
        mRequestParams.add("shareFor", shareFor + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
