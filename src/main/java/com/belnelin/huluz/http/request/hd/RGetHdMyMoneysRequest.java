/*
 * Describes a call to "user/hongbao/threeGo/get". No parameters are added, so the logged query
 * holds only what the base constructor left in mRequestParams.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdMyMoneysRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdMyMoneysRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/threeGo/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
