/*
 * Builds a request for "task/do" carrying one task id as decimal text, then logs the URL and
 * query.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取每日任务奖励*/
public class RGetDailyRewardRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetDailyRewardRequest(int taskId) {
		super(TYPE_NORMAL, 0, "task/do", "");
		mRequestParams.add("taskId", "" + taskId);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
