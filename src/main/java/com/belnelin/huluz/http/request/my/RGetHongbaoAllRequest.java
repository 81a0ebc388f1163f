/*
 * Builds a request to open all red packets. It sends one integer dataType converted to a string,
 * then logs the url and query.
 */
package com.belnelin.huluz.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.http.request.AnRequestBase;

/**
 * 开启全部红包  user/hongbao/openAll
 *
 */
public class RGetHongbaoAllRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	/**
	 * @param dataType 数据类型
	 */
	public RGetHongbaoAllRequest(int dataType) {
		super(TYPE_NORMAL, 0, "user/hongbao/openAll", "");

		// "" + dataType gives the same text as dataType + "" used elsewhere, so 2 becomes "2".
		mRequestParams.add("dataType", "" + dataType);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
