/*
 * Builds a parameterless request to "redPackage/openRedPackage" and logs its action together with
 * the URL and its query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * “明日开启红包”
 */
public class REverydayOpenTorromRequest extends AnRequestBase{
    public REverydayOpenTorromRequest() {
        super(TYPE_NORMAL, 0, "redPackage/openRedPackage", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
