/*
 * Request for nfGame/list with no arguments or parameters of its own, logged once it is built.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取 游戏列表的 详细内容
 */
public class RGetNanfengDetailListRequest extends AnRequestBase {

  public RGetNanfengDetailListRequest() {
    super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/list", "");
    Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
  }
}
