/*
 * Describes a call to "user/recom/sum" with no parameters. RGetMyInviteResRequest builds a request
 * for the same path in the same way.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteRecomRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteRecomRequest() {
        super(TYPE_NORMAL, 0, "user/recom/sum", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
