/*
 * Builds a request to user/signAdd with no parameters. The constructor only sets the action
 * through the base class and logs the resulting URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 追加签到接口
 */
public class RGoSignAddRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGoSignAddRequest() {
        super(TYPE_NORMAL, 0, "user/signAdd", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
