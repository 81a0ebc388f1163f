/*
 * Requests one step from aid/flash/getAdDatiStepDetail. It uses the same stepId and stepAdType
 * parameters as the aid/flash/getAdStepDetail request and differs only in action path.
 */
package com.belnelin.huluz.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 获取答题任务详情ITEM接口
 */
public class RGetTaskAnswerStepRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskAnswerStepRequset(int stepId,int stepAdType) {
        super(TYPE_NORMAL, 0, "aid/flash/getAdDatiStepDetail", "");
        mRequestParams.add("stepId", stepId+"");
        mRequestParams.add("stepAdType", stepAdType+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
