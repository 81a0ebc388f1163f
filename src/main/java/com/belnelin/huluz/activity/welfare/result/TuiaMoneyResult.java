/*
 * Extends BaseResult with a single TuiaMoneyEntity payload held in the public data field.
 */
package com.belnelin.huluz.activity.welfare.result;

import com.belnelin.huluz.activity.welfare.entity.TuiaMoneyEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TuiaMoneyResult extends BaseResult {

    public TuiaMoneyEntity data;
}
