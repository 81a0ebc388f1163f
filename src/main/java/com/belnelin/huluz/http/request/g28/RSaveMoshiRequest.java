/*
 * Creates or updates a model under the game type's prefix, sending the id, the name, the nstr
 * string and the winTo and lossTo values.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class RSaveMoshiRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RSaveMoshiRequest(int gameType, int id, String modelName, String nstr, int winTo, int lossTo) {
        // The id alone picks the path: 0 selects /model/add, while any other value, including a
        // negative one, selects /model/update.
        super(TYPE_NORMAL, 0, TaskDialogHelper.getInstance().getModelKey(gameType) + (id == 0 ? "/model/add" : "/model/update"), "");
        // The id is sent on both paths, so an add request carries "0".
        mRequestParams.add("id", "" + id);
        mRequestParams.add("modelName", modelName);
        mRequestParams.add("nstr", nstr);
        mRequestParams.add("winTo", "" + winTo);
        mRequestParams.add("lossTo", "" + lossTo);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
