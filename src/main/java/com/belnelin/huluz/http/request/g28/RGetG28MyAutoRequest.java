/*
 * Reads the auto-bet settings from the /bettings/autoSet/get path under the game type's prefix,
 * the path whose modify form RG28SaveAutoRequest writes.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// 获取自动下注状态
public class RGetG28MyAutoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28MyAutoRequest(int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/autoSet/get", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
