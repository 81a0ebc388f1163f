/*
 * Builds a paged request to aid/playing/getExList, sending pageNum and pageSize as decimal
 * strings, so 2 and 20 become "2" and "20".
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 参与得金币列表请求
 */
public class RGetTaskRecordRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskRecordRequest(int pageNum, int pageSize) {
        super(TYPE_NORMAL, 0, "aid/playing/getExList", "");
        mRequestParams.add("pageNum",""+pageNum);
        mRequestParams.add("pageSize",""+pageSize);
        // The log line comes after both parameters are added, so the logged query string shows the
        // page values.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
