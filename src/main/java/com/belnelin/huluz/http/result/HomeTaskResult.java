package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.task.MainTaskEntity;

public class HomeTaskResult extends BaseResult {
    public MainTaskEntity data;
}
