/*
 * Builds the normal-type request for config/welfareModule and sends the caller's integer dataType
 * as a string parameter; the log call comes after the add, so the printed query includes it.
 */
package com.belnelin.huluz.activity.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class WelfareModuleRequest extends AnRequestBase {

    public WelfareModuleRequest(int dataType) {
        super(AnRequestBase.TYPE_NORMAL, 0, "config/welfareModule", "");

        mRequestParams.add("dataType", "" + dataType);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
