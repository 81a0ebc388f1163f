/*
 * Builds a "aid/getUndo/needJumpUndo" request with dataType and adId, both sent as decimal
 * strings, and logs the query when constructed.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RTaskDetailRequset extends AnRequestBase {

    public RTaskDetailRequset(int dataType, int adId) {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/getUndo/needJumpUndo", "");
        mRequestParams.add("dataType", dataType + "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());

    }

    private static final long serialVersionUID = 1;

}
