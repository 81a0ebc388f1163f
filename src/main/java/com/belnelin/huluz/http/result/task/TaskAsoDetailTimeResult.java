package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.AsoTimeAdd;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskAsoDetailTimeResult extends BaseResult {
    public AsoTimeAdd data;
}
