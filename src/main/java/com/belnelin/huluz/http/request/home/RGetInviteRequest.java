/*
 * Describes a call to "user/recom/getActivityPopup" with no parameters. It is built without
 * logging and without a serialVersionUID.
 */
package com.belnelin.huluz.http.request.home;

import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取弹框可能信息
 */
public class RGetInviteRequest extends AnRequestBase {

    public RGetInviteRequest() {
        super(TYPE_NORMAL, 0, "user/recom/getActivityPopup", "");
    }
}
