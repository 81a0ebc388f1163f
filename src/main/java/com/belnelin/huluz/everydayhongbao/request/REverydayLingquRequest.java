/*
 * Builds a parameterless request to "redPackage/receiveRedPackage" and logs its action together
 * with the URL and query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class REverydayLingquRequest extends AnRequestBase {

    public REverydayLingquRequest() {
        super(TYPE_NORMAL, 0, "redPackage/receiveRedPackage", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
