/*
 * Builds a parameterless request for "experience/getScrolList", passing 1 as the second base
 * constructor argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetNewTaskScrollRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetNewTaskScrollRequest() {
		super(TYPE_NORMAL, 1, "experience/getScrolList", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
