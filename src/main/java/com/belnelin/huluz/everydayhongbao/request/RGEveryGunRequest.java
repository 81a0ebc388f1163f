/*
 * Builds a parameterless request to "redPackage/getScrollList" and logs its action together with
 * the URL and query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * “每日天降红包提现信息rollbar滚动”
 */
public class RGEveryGunRequest extends AnRequestBase{

    public RGEveryGunRequest() {
        super(TYPE_NORMAL, 0, "redPackage/getScrollList", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
