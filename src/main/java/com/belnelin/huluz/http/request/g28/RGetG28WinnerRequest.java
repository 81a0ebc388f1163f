/*
 * Requests one page of winners for a period from /bettings/resultList/get under the game type's
 * prefix.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28中奖列表
public class RGetG28WinnerRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28WinnerRequest(int qiId, int pageIndex, int pageSize, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/resultList/get", "");
        mRequestParams.add("qiId", "" + qiId);
        mRequestParams.add("pageIndex", "" + pageIndex);
        // qiId, pageIndex and pageSize are all converted to decimal text and added in that order,
        // without any range checks.
        mRequestParams.add("pageSize", "" + pageSize);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
