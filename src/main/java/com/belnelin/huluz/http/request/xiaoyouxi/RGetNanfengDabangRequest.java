/*
 * Builds a request for nfGame/game/sort for one game and a day value.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 游戏 打榜 游戏当前排名
 */
public class RGetNanfengDabangRequest extends AnRequestBase {

  public RGetNanfengDabangRequest(int gameId, int day) {
    super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/game/sort", "");
    // Both ints are put as text with gameId first, so gameId 8 and day 1 go out as "8" and "1".
    mRequestParams.put("gameId", gameId + "");
    mRequestParams.put("day", day + "");
    Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
  }
}
