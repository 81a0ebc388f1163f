/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.qq.e.comm.constants;

/** Login details sent along with an ad request. */
public class LoadAdParams {
    private String loginAppId;
    private String loginOpenid;
    private String uin;

    public void setLoginAppId(String loginAppId) {
        this.loginAppId = loginAppId;
    }

    public void setLoginOpenid(String loginOpenid) {
        this.loginOpenid = loginOpenid;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
