/*
 * Builds a removal request for one model id, under a path prefix chosen by game type.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class RDelMoshiRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RDelMoshiRequest(int id, int gameType) {
        // The prefix comes from the TaskDialogHelper singleton at construction, so the path stays
        // fixed once this object exists.
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + "/model/remove", "");
        mRequestParams.add("id", "" + id);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
