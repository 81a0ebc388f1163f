/*
 * Requests one page of result trends from /bettings/result/trand/get, where the game type only
 * picks the path prefix and is never sent as a parameter.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28开奖走势
public class RGetG28TrandRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28TrandRequest(int pageIndex, int pageSize, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/result/trand/get", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        // Paging values are sent unchecked, for example 1 and 30 as "1" and "30".
        mRequestParams.add("pageSize", "" + pageSize);


        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
