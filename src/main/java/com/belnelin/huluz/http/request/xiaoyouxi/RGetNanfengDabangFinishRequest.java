/*
 * Request for nfGame/sort/receive that takes no arguments and adds no parameters of its own.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 打榜领取奖励
 */
public class RGetNanfengDabangFinishRequest extends AnRequestBase {

  public RGetNanfengDabangFinishRequest() {
    super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/sort/receive", "");
    Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
  }
}
