/*
 * Describes a call to "config/recomTips" with no parameters. It is the only path here outside the
 * "user/" and "account/" prefixes.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetInviteTopTipsRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteTopTipsRequest() {
        super(TYPE_NORMAL, 0, "config/recomTips", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
