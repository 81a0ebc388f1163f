/*
 * Fetches the user's betting totals from /bettings/mine/collect under the game type's prefix,
 * adding no parameters, then logs the request.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// PC28我的统计
public class RGetG28MyStatisRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28MyStatisRequest(int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/mine/collect", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
