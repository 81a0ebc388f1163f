/*
 * Requests bubble/clickBubble for one bubble, sending bubbleId as a decimal string after the
 * shared parameters, then logs it.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTabStarQiPaoRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTabStarQiPaoRequest(int bubbleId) {
		super(AnRequestBase.TYPE_NORMAL, 0, "bubble/clickBubble", "");
		mRequestParams.add("bubbleId", "" + bubbleId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
