/*
 * Request for nfGame/user/top for one game; its id is put as decimal text before the request is
 * logged.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取游戏排名和最高奖励
 */
public class RGetNanfengPaihHangAndHighRequest extends AnRequestBase {

  public RGetNanfengPaihHangAndHighRequest(int gameId) {
    super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/user/top", "");
    mRequestParams.put("gameId", gameId + "");
    Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
  }
}
