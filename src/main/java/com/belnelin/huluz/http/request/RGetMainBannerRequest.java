/*
 * Requests config/homeBanner with dataType added; unlike most requests here, it passes 1 as the
 * second argument to the base constructor.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainBannerRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainBannerRequest(int dataType) {
		super(AnRequestBase.TYPE_NORMAL, 1, "config/homeBanner", "");
		mRequestParams.add("dataType", "" + dataType);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
