/*
 * Builds a request to delete one message. The integer id is sent as the string parameter messageId
 * and logged with the url.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  删除消息  message/delete
 *
 */
public class RDelMsgRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RDelMsgRequest(int messageId) {
		super(TYPE_NORMAL, 0, "message/delete", "");

		mRequestParams.add("messageId", messageId + "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
