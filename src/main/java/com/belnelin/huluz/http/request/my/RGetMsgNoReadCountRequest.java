/*
 * Builds a request for the unread message count. It adds no parameters and logs the url and base
 * parameter list during construction.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 *  未读消息数量  message/notReadSize
 *
 */
public class RGetMsgNoReadCountRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMsgNoReadCountRequest() {
		super(TYPE_NORMAL, 0, "message/notReadSize", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
