/*
 * Submits one answer to aid/flash/datiSubmit. The answer is identified by its ad, step, step
 * detail and question ids, and all values are sent as strings.
 */
package com.belnelin.huluz.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 提交答题答案接口
 */
public class RGetTaskAnswerContentRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;


    public RGetTaskAnswerContentRequset(int adId,int stepId,int  stepDetailId,int  questionId,String  aContent) {
        super(TYPE_NORMAL, 0, "aid/flash/datiSubmit", "");
        mRequestParams.add("adId",adId+"");
        mRequestParams.add("stepId",stepId+"");
        mRequestParams.add("stepDetailId",stepDetailId+"");
        mRequestParams.add("questionId",questionId+"");
        // Concatenating with an empty string turns a null aContent into the text "null" instead of
        // leaving it null.
        mRequestParams.add("aContent",aContent+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
