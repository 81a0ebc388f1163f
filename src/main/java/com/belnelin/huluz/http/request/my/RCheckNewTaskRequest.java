/*
 * Builds a request for finished new-user tasks with no parameters of its own, and logs the url and
 * parameter list right after the base constructor runs.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 是否有已完成的新手任务  task/newUserDone/get
 *
 */
public class RCheckNewTaskRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RCheckNewTaskRequest() {
		super(TYPE_NORMAL, 0, "task/newUserDone/get", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
