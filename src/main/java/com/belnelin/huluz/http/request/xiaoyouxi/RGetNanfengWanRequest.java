/*
 * Request for nfGame/recent that takes no arguments and adds no parameters of its own.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取最近少量游戏
 */
public class RGetNanfengWanRequest extends AnRequestBase {
    public RGetNanfengWanRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/recent", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
