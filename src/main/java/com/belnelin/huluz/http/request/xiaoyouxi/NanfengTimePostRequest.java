/*
 * Builds a request for nfGame/time/receive that carries a game id and a play time.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 囤币调用
 */
public class NanfengTimePostRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NanfengTimePostRequest(int playTime, int gameId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/time/receive", "");
        // gameId is put before playTime, the reverse of the constructor's argument order, and both
        // become decimal text.
        mRequestParams.put("gameId", gameId + "");
        mRequestParams.put("playTime", playTime + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
