/*
 * Builds a request for "aid/playing/getDoingListByDataType" that filters by one integer dataType,
 * sent as decimal text.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 按类型获取正在做的任务*/
public class RGetTaskDoingListByTypeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskDoingListByTypeRequest(int dataType) {
		super(TYPE_NORMAL, 0, "aid/playing/getDoingListByDataType", "");
		mRequestParams.add("dataType", dataType + "");
		// Logged after the dataType is added, so the printed query shows the filter value.
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
