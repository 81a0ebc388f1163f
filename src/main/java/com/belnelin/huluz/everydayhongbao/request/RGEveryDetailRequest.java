/*
 * Builds a request to "redPackage/cashList" with fixed paging parameters and logs the full URL.
 */
package com.belnelin.huluz.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * ““每日天降红包”提现记录”
 */
public class RGEveryDetailRequest extends AnRequestBase {

    public RGEveryDetailRequest() {
        super(TYPE_NORMAL, 0, "redPackage/cashList", "");
        // Both values are fixed, so every instance asks for the same page: Index=1 with up to 20
        // records.
        mRequestParams.add("Index", "1");
        mRequestParams.add("pageSize", "20");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
