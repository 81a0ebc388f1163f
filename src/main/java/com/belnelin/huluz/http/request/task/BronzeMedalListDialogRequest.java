/*
 * Builds a request for aid/flash/getBronzeAdList with no parameters of its own and logs it right
 * after the base constructor has run.
 */
package com.belnelin.huluz.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class BronzeMedalListDialogRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public BronzeMedalListDialogRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/flash/getBronzeAdList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
