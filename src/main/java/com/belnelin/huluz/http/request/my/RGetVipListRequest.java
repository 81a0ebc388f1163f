/*
 * Builds a request for the membership level list that adds no parameters, and logs its url and
 * parameter list when it is constructed.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  会员等级列表  vip/getList
 *
 */
public class RGetVipListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetVipListRequest() {
		super(TYPE_NORMAL, 0, "vip/getList", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
