package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.TaskNotDoneZongEntity;

public class TaskNotDoneListResult extends BaseResult {
    public TaskNotDoneZongEntity data;
}
