/*
 * Response wrapper whose data field holds a SignFiveEntity for the dialog.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.SignFiveEntity;

public class SignFiveDialogResult extends BaseResult {

	public SignFiveEntity data;
	
}
