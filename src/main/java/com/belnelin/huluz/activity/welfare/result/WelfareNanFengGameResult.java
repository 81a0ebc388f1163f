/*
 * Extends BaseResult with its payload, a list of NanfengGaneCommenEntity items, held in the public
 * data field.
 */
package com.belnelin.huluz.activity.welfare.result;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class WelfareNanFengGameResult extends BaseResult {

    public List<NanfengGaneCommenEntity> data;
}
