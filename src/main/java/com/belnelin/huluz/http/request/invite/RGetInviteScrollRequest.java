/*
 * Describes a call to "user/recom/getScrolList" with no parameters. The base class gets the path,
 * and the constructor then logs the action and URL.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteScrollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteScrollRequest() {
        super(TYPE_NORMAL, 0, "user/recom/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
