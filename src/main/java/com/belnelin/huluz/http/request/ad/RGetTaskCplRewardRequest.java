/*
 * Builds a request for "aid/cpl/reward/get" with an id, a rule id, a device id and a phone string.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetTaskCplRewardRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplRewardRequest(int id, int ruleId, String deviceUuid, String phone) {
		super(TYPE_NORMAL, 0, "aid/cpl/reward/get", "");
		mRequestParams.add("id", id+"");
		// The ruleId argument goes out under the key "stepId", so the server sees it as a step id.
		mRequestParams.add("stepId", ruleId+"");
		mRequestParams.add("deviceId", deviceUuid);
		mRequestParams.add("phone", phone);
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
