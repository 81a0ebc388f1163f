/*
 * Builds a request for "experience/addTime" with an ad id, a time value and an optional step id.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 上报任务体验时间*/
public class RGetTaskCpaDetailTimeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCpaDetailTimeRequest(int adId, int time, Integer stepId) {
		super(TYPE_NORMAL, 0, "experience/addTime", "");
		mRequestParams.add("adId", adId + "");
		mRequestParams.add("time", time + "");
		// The stepId parameter is added only when non-null, so callers pass null to send just adId
		// and time.
		if(stepId!=null) {
			mRequestParams.add("stepId", stepId + "");
		}
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
