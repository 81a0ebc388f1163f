/*
 * Extends BaseResult with a single WelfareDakaEntity payload held in the public data field.
 */
package com.belnelin.huluz.activity.welfare.result;

import com.belnelin.huluz.activity.welfare.entity.WelfareDakaEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class WelfareDakaResult extends BaseResult {

    public WelfareDakaEntity data;
}
