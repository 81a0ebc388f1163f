/*
 * Builds a TYPE_NORMAL request to aid/recommendList/new with no added parameters, then logs its
 * action, URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class TaskTuiListRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public TaskTuiListRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/recommendList/new", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
