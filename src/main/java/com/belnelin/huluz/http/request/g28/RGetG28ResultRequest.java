/*
 * Requests one page of draw results from /bettings/result/page/get, where the game type only picks
 * the path prefix and is never sent as a parameter.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28开奖记录
public class RGetG28ResultRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28ResultRequest(int pageIndex, int pageSize, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/result/page/get", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        // pageIndex is added first, then pageSize, both as decimal text.
        mRequestParams.add("pageSize", "" + pageSize);


        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
