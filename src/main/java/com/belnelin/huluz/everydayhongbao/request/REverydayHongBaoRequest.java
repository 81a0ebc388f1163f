/*
 * Builds a parameterless request to the "redPackage/list" path and logs its action with the URL
 * and query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class REverydayHongBaoRequest extends AnRequestBase{


    public REverydayHongBaoRequest() {
        super(TYPE_NORMAL, 0, "redPackage/list", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
