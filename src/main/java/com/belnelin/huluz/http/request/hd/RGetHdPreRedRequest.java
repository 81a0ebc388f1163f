/*
 * Describes a call to "user/hongbao/threeGo/make" with no parameters. The constructor logs the
 * action and URL once the base class has set them.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdPreRedRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdPreRedRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/threeGo/make", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
