package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.ReceiveTaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class ReceiveTaskResult extends BaseResult {
    public ReceiveTaskEntity data;
}
