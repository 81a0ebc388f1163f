/*
 * Request for nfGame/level/receive for the level whose id is given; the id is put as text, so 4 is
 * sent as "4".
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 领取 穿关值
 */
public class RGetNanfengChuanguanLingquRequest extends AnRequestBase {

    public RGetNanfengChuanguanLingquRequest(int levelId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/level/receive", "");
        mRequestParams.put("levelId", levelId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
