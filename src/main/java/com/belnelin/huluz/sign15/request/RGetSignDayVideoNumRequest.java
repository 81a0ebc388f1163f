/*
 * Builds a TYPE_NORMAL request to taskSign/watch/video with no added parameters, then logs its
 * action, URL and parameters.
 */
package com.belnelin.huluz.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetSignDayVideoNumRequest extends AnRequestBase {

	public RGetSignDayVideoNumRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/watch/video", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}

}
