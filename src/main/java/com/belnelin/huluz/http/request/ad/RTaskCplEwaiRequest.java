/*
 * Requests aid/cpl/subsidy/get for a single ad.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * cpl，补贴接口
 */
public class RTaskCplEwaiRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RTaskCplEwaiRequest(int subsidyAdId) {
        super(TYPE_NORMAL, 0, "aid/cpl/subsidy/get", "");
        // The constructor argument is sent under the key adId rather than its own name, so 7 goes
        // out as adId with the value "7".
        mRequestParams.add("adId", subsidyAdId+"");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
