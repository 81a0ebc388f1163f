/*
 * Request for nfGame/time/record that takes no arguments and adds no parameters, and is logged
 * once it is built.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取 囤币  距离上次领取 的累计时间戳
 */
public class NanfengTimeDataRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NanfengTimeDataRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/time/record", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
