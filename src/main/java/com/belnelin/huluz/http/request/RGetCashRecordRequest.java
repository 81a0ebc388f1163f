/*
 * Requests the account/userCashList action with the filter and paging values opeType, pageIndex,
 * pageSize and cashWay, each sent as a decimal string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetCashRecordRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCashRecordRequest(int opeType, int pageIndex, int pageSize, int cashWay) {
        super(AnRequestBase.TYPE_NORMAL, 0, "account/userCashList", "");
        mRequestParams.add("opeType", "" + opeType);
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        mRequestParams.add("cashWay", "" + cashWay);
        // Logged after the adds so the query shows all four values.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
