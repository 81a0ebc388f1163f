package com.belnelin.huluz.http.request.sign;

import com.jaltetix.comm_dealer.utils.LogUtils;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignMoneyCardRequest extends AnRequestBase {
    public RGetSignMoneyCardRequest(int id) {
        // Uses the same action path as RGetSignCardMoneyRequest; id goes as a decimal string.
        super(TYPE_NORMAL, 0, "taskSign/sign/ticket", "");

        mRequestParams.add("id", id + "");
        LogUtils.e("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
