/*
 * Fetches a model from /model/get under the game type's prefix and sends an id only when one is
 * positive.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

// 获取模式详情
public class RGetG28MyMoshiRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28MyMoshiRequest(int id, int gameType) {
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/model/get", "");
        // An id of 0 or below leaves the parameter out, so the request carries only the path,
        // while an id of 4 sends "4".
        if (id > 0) {
            mRequestParams.add("id", "" + id);
        }

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
