/*
 * Submits to aid/flash/submit one adExperienceVO value. The caller passes it as a ready-made
 * string, and this class adds it unchanged before logging.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 提交任务审核接口
 */
public class RPostTaskShenheRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RPostTaskShenheRequest(String adExperienceVO) {
        super(TYPE_NORMAL, 0, "aid/flash/submit", "");
        mRequestParams.add("adExperienceVO", adExperienceVO);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
