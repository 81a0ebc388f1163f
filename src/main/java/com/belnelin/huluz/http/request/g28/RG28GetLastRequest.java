/*
 * Fetches the latest bet from the /bettings/lately/get path under the game type's prefix, adding
 * no parameters, then logs the request.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28获取上一次下注
public class RG28GetLastRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RG28GetLastRequest(int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/lately/get", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
