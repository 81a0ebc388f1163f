/*
 * Builds a request for "user/sign/list" and adds no parameters, then logs its URL.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/** 获取签到数据*/
public class RGetSignListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetSignListRequest() {
		super(TYPE_NORMAL, 0, "user/sign/list", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
