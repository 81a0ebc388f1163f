/*
 * Builds a request for "user/share/answerRevive" and adds no parameters, then logs its URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取答题复活*/
public class RGetLifeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetLifeRequest() {
		super(TYPE_NORMAL, 0, "user/share/answerRevive", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
