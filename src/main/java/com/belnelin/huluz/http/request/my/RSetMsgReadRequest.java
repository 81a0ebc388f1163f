/*
 * Builds a request that marks one message as read. Its integer id is sent as the string parameter
 * messageId, then the url and query are logged.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  设置消息为已读  message/read
 *
 */
public class RSetMsgReadRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSetMsgReadRequest(int messageId) {
		super(TYPE_NORMAL, 0, "message/read", "");

		mRequestParams.add("messageId", messageId + "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
