/*
 * Requests account/cash/do/newcomer with dataType appended as a decimal string after the shared
 * parameters, then logs the request.
 */
package com.belnelin.huluz.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainNewPeopleCashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainNewPeopleCashRequest(int dataType) {
		super(AnRequestBase.TYPE_NORMAL, 0, "account/cash/do/newcomer", "");
		mRequestParams.add("dataType", "" + dataType);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

	
}
