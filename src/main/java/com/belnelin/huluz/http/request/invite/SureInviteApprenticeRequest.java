/*
 * Describes a call to "user/recom/confirmOrCancelSonUser". It sends a user id and a confirm flag,
 * both converted from int to decimal strings.
 */
package com.belnelin.huluz.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class SureInviteApprenticeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public SureInviteApprenticeRequest(int sonUserId, int currentConfirmFlag) {
        super(TYPE_NORMAL, 0, "user/recom/confirmOrCancelSonUser", "");
        // sonUserId is an int here, while RGetInviteApprenticeRequest takes it as a String; both
        // reach the parameters as text, so 57 is sent as "57".
        mRequestParams.add("sonUserId", sonUserId + "");
        mRequestParams.add("currentConfirmFlag", currentConfirmFlag + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
