/*
 * Builds a "aduserRecord/download" request for an ad id, and takes the device id from the
 * application instance rather than from the caller.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.YdApplication;

public class RSetStatisTaskDownRequest extends AnRequestBase {

    public RSetStatisTaskDownRequest(int aid) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aduserRecord/download", "");

        mRequestParams.add("aid", aid + "");
        // The device id is read while the constructor runs, so the request keeps whatever
        // getDeviceId_2 returned at that moment.
        mRequestParams.add("deviceId", YdApplication.getInstance().getDeviceId_2() + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
