/*
 * Builds a request for "experience/addAsoTime" with an ad id, a time value and an optional step
 * id.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 上报ASO任务体验时间*/
public class RGetTaskAsoDetailTimeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskAsoDetailTimeRequest(int adId, int time, Integer stepId) {
		super(TYPE_NORMAL, 0, "experience/addAsoTime", "");
		mRequestParams.add("adId", adId + "");
		mRequestParams.add("time", time + "");
		// A null stepId leaves the key out entirely; a stepId of 3 adds "stepId" with the value
		// "3".
		if(stepId!=null) {
			mRequestParams.add("stepId", stepId + "");
		}
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
