package com.belnelin.huluz.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

// pc28获取提示文字
public class RGetG28TipsRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetG28TipsRequest() {
        // This path ignores the game type, unlike the other actions here.
        super(TYPE_NORMAL, 0, "config/duiHanContact/get", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
