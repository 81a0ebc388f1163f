/*
 * Response wrapper that adds an IntQuad payload to BaseResult's inherited fields.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.IntQuad;

public class SignDayTwoResult extends BaseResult {

	private static final long serialVersionUID = 1L;

	public IntQuad data;
}
