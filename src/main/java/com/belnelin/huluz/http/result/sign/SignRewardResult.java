/*
 * Result type extending BaseResult that carries one SignRewardEntity in its data field.
 */
package com.belnelin.huluz.http.result.sign;

import com.belnelin.huluz.entity.sign.SignRewardEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class SignRewardResult extends BaseResult {

    public SignRewardEntity data;

}
