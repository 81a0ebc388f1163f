package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.http.result.BaseResult;

public class TaskCpaDetailTimeResult extends BaseResult {
    public int data;
}
