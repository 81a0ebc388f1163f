/*
 * Describes a call to "user/hongbao/getScrolList" with no parameters. The base constructor gets
 * TYPE_NORMAL, 0, the path and an empty string.
 */
package com.belnelin.huluz.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetHdScrollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdScrollRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
