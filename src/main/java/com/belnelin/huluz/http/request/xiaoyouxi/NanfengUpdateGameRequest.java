/*
 * Request for nfGame/new with no arguments or parameters of its own, logged right after the base
 * constructor runs.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取   首页小游戏
 */
public class NanfengUpdateGameRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NanfengUpdateGameRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/new", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
