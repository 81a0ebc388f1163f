/*
 * Requests one page of the user's own bets from /bettings/mine/get under the game type's prefix.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// pc28我的下注列表
public class RGetG28MyListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28MyListRequest(int gameType, int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/bettings/mine/get", "");

        mRequestParams.add("pageIndex", "" + pageIndex);
        // Both paging values are sent unchecked as decimal text, for example page 1 and size 15 as
        // "1" and "15".
        mRequestParams.add("pageSize", "" + pageSize);


        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
