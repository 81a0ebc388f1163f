/*
 * Builds a request that empties all messages and logs the url and parameters on construction.
 * Unlike the single-message delete request, it sends no message id.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  删除全部消息  message/allMessage/empty
 *
 */
public class RClearMsgRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RClearMsgRequest() {
		super(TYPE_NORMAL, 0, "message/allMessage/empty", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
