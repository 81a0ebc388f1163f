package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RMainZuanRequset extends AnRequestBase {

    public RMainZuanRequset() {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/getUndo/adInfo", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

    private static final long serialVersionUID = 1;
}
