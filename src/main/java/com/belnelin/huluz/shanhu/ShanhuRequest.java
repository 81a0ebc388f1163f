/*
 * Builds a normal-type request for the aid/getShanhuShowReward action and, on construction, logs
 * the action together with the URL and its request parameters.
 */
package com.belnelin.huluz.shanhu;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class ShanhuRequest extends AnRequestBase {

    public ShanhuRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "aid/getShanhuShowReward", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
