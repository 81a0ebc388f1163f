package com.belnelin.huluz.activity.home.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RMainBangRequest extends AnRequestBase {
    public RMainBangRequest(int day) {
        super(TYPE_NORMAL, 0, "account/top", "");
        // day is sent as the day parameter in decimal, so 7 goes out as "7".
        mRequestParams.add("day", day+"");
        Logger.error("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }
}
