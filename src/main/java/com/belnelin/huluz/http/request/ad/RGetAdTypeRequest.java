/*
 * Builds a parameterless request for "aid/cpl/type/get", passing 1 rather than 0 as the second
 * base constructor argument.
 */
package com.belnelin.huluz.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

public class RGetAdTypeRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetAdTypeRequest() {
		super(TYPE_NORMAL, 1, "aid/cpl/type/get", "");
		Logger.error("req: " + mAction, mUrl+"?"+mRequestParams.toString());
	}
}
