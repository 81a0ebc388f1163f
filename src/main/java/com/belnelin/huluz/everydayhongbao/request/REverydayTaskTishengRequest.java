/*
 * Builds a request to "redPackage/receiveUptask" that carries one caller-given parameter and logs
 * the resulting URL.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class REverydayTaskTishengRequest extends AnRequestBase {

    public REverydayTaskTishengRequest(int type) {
        super(TYPE_NORMAL, 0, "redPackage/receiveUptask", "");
        // The int is sent as text, so a type of 2 becomes the query pair type=2.
        mRequestParams.add("type", type + "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
