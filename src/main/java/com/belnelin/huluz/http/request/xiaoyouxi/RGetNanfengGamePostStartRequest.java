/*
 * Request for nfGame/user/save for one game, sending the numeric game id as text and the game
 * string as given.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 游戏开始（调用此接口：记录游戏用户数量）
 */
public class RGetNanfengGamePostStartRequest extends AnRequestBase {

    public RGetNanfengGamePostStartRequest(int gameId, String game) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/user/save", "");
        mRequestParams.put("gameId", gameId + "");
        mRequestParams.put("game", game);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
