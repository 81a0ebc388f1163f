/*
 * Request for nfGame/level/info for one game, with the game id put as decimal text.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取  关卡
 */
public class RGetNanfengChuanguanRequest extends AnRequestBase {

    public RGetNanfengChuanguanRequest(int gameId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/level/info", "");
        mRequestParams.put("gameId", gameId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
