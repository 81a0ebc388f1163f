/*
 * Builds a request to open one red packet, named by an integer id that is sent as the string
 * parameter hongbaoId, and logs the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 开启一个红包  user/hongbao/openOne
 *
 */
public class RGetHongbaoOneRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param hongbaoId 红包id
	 */
	public RGetHongbaoOneRequest(int hongbaoId) {
		super(TYPE_NORMAL, 0, "user/hongbao/openOne", "");

		// The id is concatenated into text, so an id of 7 is sent as "7".
		mRequestParams.add("hongbaoId", "" + hongbaoId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
