/*
 * Places a bet for one period, qiId, under a path prefix chosen by the game type.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28下注
public class RG28BetRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RG28BetRequest(int qiId, String nstr, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings", "");
        mRequestParams.add("qiId", "" + qiId);
        // qiId is converted to decimal text, while nstr is added as the caller's string with no
        // conversion or check.
        mRequestParams.add("nstr", nstr);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
