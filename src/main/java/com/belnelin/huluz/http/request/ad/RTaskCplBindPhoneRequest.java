/*
 * Reports a phone number to aid/playing/record together with the device id and an int id. The two
 * strings are added as given, and the id is converted to its decimal string.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * cpl，上报手机号请求
 */
public class RTaskCplBindPhoneRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RTaskCplBindPhoneRequest(int id,String deviceId, String phone) {
        super(TYPE_NORMAL, 0, "aid/playing/record", "");
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("phone", phone);
        mRequestParams.add("id", id+"");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
