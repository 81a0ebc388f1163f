/*
 * Saves the auto-bet settings to the /bettings/autoSet/modify path under the game type's prefix,
 * the same settings RGetG28MyAutoRequest reads back from autoSet/get.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28保存自动下注
public class RG28SaveAutoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RG28SaveAutoRequest(int gameType, int beginMoshiId, int qiNum, long douMin,
                               long douMax, int nowModelId, int status) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/autoSet/modify", "");
        // Each value is sent as decimal text in this order with no range checks, so douMin above
        // douMax, or any status number, reaches the server unchanged.
        mRequestParams.add("beginMoshiId", "" + beginMoshiId);
        mRequestParams.add("qiNum", "" + qiNum);
        // douMin and douMax are longs, so amounts past the int range keep their exact digits.
        mRequestParams.add("douMin", "" + douMin);
        mRequestParams.add("douMax", "" + douMax);
        mRequestParams.add("nowModelId", "" + nowModelId);
        mRequestParams.add("status", "" + status);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
