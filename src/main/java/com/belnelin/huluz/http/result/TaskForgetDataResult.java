package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.TaskDoingForgetEntity;

import java.util.List;

public class TaskForgetDataResult extends BaseResult {
    public List<TaskDoingForgetEntity> data;
}
