/*
 * Describes a call to "user/recom/activity/status" with no parameters. It is built and logged in
 * its constructor, like the other classes here.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteStatusRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteStatusRequest() {
        super(TYPE_NORMAL, 0, "user/recom/activity/status", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
