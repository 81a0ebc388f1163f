/*
 * Request for the account/getScrolList action; the constructor fixes the type and action and adds
 * no parameters.
 */
package com.belnelin.huluz.activity.home.request;

import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTabHomeCashRequest extends AnRequestBase {
    public RGetTabHomeCashRequest() {
        super(TYPE_NORMAL, 0, "account/getScrolList", "");
    }
}
