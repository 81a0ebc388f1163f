/*
 * Extends BaseResult with its payload, a list of WelfareConfigEntity items, held in the public
 * data field.
 */
package com.belnelin.huluz.activity.welfare.result;

import com.belnelin.huluz.activity.welfare.entity.WelfareConfigEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class WelfareConfigResult extends BaseResult {

    public List<WelfareConfigEntity> data;
}
