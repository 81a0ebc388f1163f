/*
 * Builds a parameterless request to the "dfw/reward/ranking" path and logs its action with the URL
 * and query string.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * “获取红包配置数值”
 */
public class REverydayHongBaoConfigRequest extends AnRequestBase{


    public REverydayHongBaoConfigRequest() {
        super(TYPE_NORMAL, 0, "dfw/reward/ranking", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
