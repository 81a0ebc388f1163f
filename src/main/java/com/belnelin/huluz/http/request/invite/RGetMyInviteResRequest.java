/*
 * Describes a call to "user/recom/sum" with no parameters. It is built the same way as
 * RGetInviteRecomRequest, which uses the identical path.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetMyInviteResRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyInviteResRequest() {
        super(TYPE_NORMAL, 0, "user/recom/sum", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
