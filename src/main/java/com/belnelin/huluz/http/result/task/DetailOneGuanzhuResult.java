package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.DetailOneGuanzhuEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class DetailOneGuanzhuResult extends BaseResult {
    public DetailOneGuanzhuEntity data;
}
