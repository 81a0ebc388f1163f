package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskDialogEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskDialogResult extends BaseResult {
    public TaskDialogEntity data;
}
