/*
 * Fetches the result of one period from /bettings/result/get under the game type's prefix, sending
 * qiId as decimal text.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// PC28当前期信息
public class RGetG28QiInfoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28QiInfoRequest(int qiId, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/result/get", "");
        // qiId is added with no check, so 0 or a negative period is sent as given.
        mRequestParams.add("qiId", "" + qiId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
