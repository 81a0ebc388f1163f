/*
 * Builds a parameterless request to "redPackage/unLockRedPackage" and logs its action together
 * with the URL and its query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * “解锁红包”
 */
public class REverydayOpenLockRequest extends AnRequestBase{

    public REverydayOpenLockRequest() {
        super(TYPE_NORMAL, 0, "redPackage/unLockRedPackage", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
