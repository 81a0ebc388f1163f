/*
 * Builds a request to user/sign with no parameters. It differs from the user/signAdd request only
 * in its action path.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 签到接口
 */
public class RGoSignRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGoSignRequest() {
        super(TYPE_NORMAL, 0, "user/sign", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
