/*
 * Builds a "user/loginByWx" request from a login code, a referring user id, a device id and bxmId,
 * and passes 1 as the second base-constructor argument.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetWxRequest extends AnRequestBase {

    public RGetWxRequest(String code, int recomUserId, String deviceId, String bxmId) {
        super(AnRequestBase.TYPE_NORMAL, 1, "user/loginByWx", "");
        mRequestParams.add("code", code);
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("recomUserId", recomUserId + "");
        // Joining with "" turns a null bxmId into the text "null" instead of leaving the value
        // null.
        mRequestParams.add("bxmId",bxmId+"");
        // the parameters carry the WeChat login code, so they are not logged
        Logger.error("req: " + mAction, mUrl);
    }

    private static final long serialVersionUID = 1;
}
