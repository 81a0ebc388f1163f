package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.New3CheckEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class New3CheckResult extends BaseResult {
    public New3CheckEntity data;
}
