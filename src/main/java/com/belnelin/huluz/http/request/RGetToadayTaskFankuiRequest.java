/*
 * Builds a "task/refuseTodayTaskType" request with one type parameter, which is set through put,
 * while its sibling request classes call add.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetToadayTaskFankuiRequest extends AnRequestBase{
    public RGetToadayTaskFankuiRequest(int type ) {
        super(AnRequestBase.TYPE_NORMAL, 0, "task/refuseTodayTaskType", "");
        mRequestParams.put("type", type+"");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
    private static final long serialVersionUID = 1;
}
