/*
 * Requests nfGame/sort/record with only the shared parameters and logs the URL with its query.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetNanfengCBDataRequest extends AnRequestBase {
    
    public RGetNanfengCBDataRequest() {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/sort/record", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
