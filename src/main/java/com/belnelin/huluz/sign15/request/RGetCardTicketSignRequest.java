/*
 * Builds a TYPE_NORMAL request to taskSign/getTicketList with no added parameters, then logs its
 * action and full URL with the parameter string via Logger.error.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 签到前的券
 */
public class RGetCardTicketSignRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetCardTicketSignRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/getTicketList", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
