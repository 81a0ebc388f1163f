/*
 * Builds a "user/device/record" request from device identifiers, the SIM state and a comment, and
 * adds each string as it was passed. The constructor then logs the action together with the full
 * query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RSetDeviceRequest extends AnRequestBase {

    public RSetDeviceRequest(String deviceId, String serialNo, String subId, String androidId, String deviceModel, String simState,
                             String comment) {
        super(AnRequestBase.TYPE_NORMAL, 0, "user/device/record", "");
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("serialNo", serialNo);
        mRequestParams.add("subId", subId);
        mRequestParams.add("androidId", androidId);
        mRequestParams.add("deviceModel", deviceModel);
        mRequestParams.add("simState", simState);
        // idfa has no constructor argument, so it is sent as an empty string on every request.
        mRequestParams.add("idfa", "");
        mRequestParams.add("comment", comment);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
