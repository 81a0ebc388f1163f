/*
 * Builds a request to aid/thirdWall/get with no parameters. It passes 1 as the second base
 * argument and logs the URL on construction.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 积分墙任务接口
 */
public class RGetTaskWallRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskWallRequest() {
        super(TYPE_NORMAL, 1, "aid/thirdWall/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
