/*
 * Response wrapper whose data field carries ticket and sign counts.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;

public class SignCardNumResult extends BaseResult {

	private static final long serialVersionUID = 1L;

	public SignTicketNumAndCountEntity data;

}
