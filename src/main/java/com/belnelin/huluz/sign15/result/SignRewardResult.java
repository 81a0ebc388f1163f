/*
 * Response wrapper whose data field holds a single SignRewardEntity payload.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.SignRewardEntity;

public class SignRewardResult extends BaseResult {

	public SignRewardEntity data;

}
