/*
 * Describes a call to "user/recom/UserJoinRecomActivity" with no parameters. Unlike the other
 * classes here, it logs nothing and declares no serialVersionUID.
 */
package com.belnelin.huluz.http.request.home;

import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 用户加入徒弟邀请活动
 */
public class RGetInvitePostRequest extends AnRequestBase {

    public RGetInvitePostRequest() {
        super(TYPE_NORMAL, 0, "user/recom/UserJoinRecomActivity", "");
    }
}
