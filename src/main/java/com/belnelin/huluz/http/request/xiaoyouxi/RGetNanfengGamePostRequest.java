/*
 * Builds a request for nfGame/user/update that sends an id and a score, plus a gameSign whenever
 * user info exists.
 */
package com.belnelin.huluz.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.Md5Util;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 游戏结束（上传最新的个人分数,并获取当前最新的排名、排名奖励和游戏最高奖励）
 */
public class RGetNanfengGamePostRequest extends AnRequestBase {

    public RGetNanfengGamePostRequest(String score, int id) {
        super(AnRequestBase.TYPE_NORMAL, 0, "nfGame/user/update", "");
        if (YdApplication.getInstance().getUserInfo() != null) {
            // The digest input joins userId, id, score and appKey with no separators, so userId 7,
            // id 3 and score "120" make it start with "73120"; only the first ten characters of
            // the digest are kept.
            String veriStr = Md5Util.md5("" + YdApplication.getInstance().getUserInfo().userId + id + score + YdApplication.getInstance().getUserInfo().appKey).substring(0, 10);
            mRequestParams.put("gameSign", "" + veriStr);
        }
        // id is put as an int, while score is converted to text.
        mRequestParams.put("id", id);
        mRequestParams.put("score", score + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
