/*
 * Requests bounty/haveBountyMoudle with only the shared parameters, then logs the URL joined to
 * its query string.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetSignNewRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetSignNewRequset() {
		super(AnRequestBase.TYPE_NORMAL, 0, "bounty/haveBountyMoudle", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
