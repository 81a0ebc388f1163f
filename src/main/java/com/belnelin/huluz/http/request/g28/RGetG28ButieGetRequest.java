/*
 * Builds a request to the fixed pc28/receive28wage path, with no game-type prefix and no
 * parameters, then logs it.
 */
package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

//钱包领取
public class RGetG28ButieGetRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28ButieGetRequest() {
        super(TYPE_NORMAL, 0, "pc28/receive28wage", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
