package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.SignEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class SignListResult extends BaseResult {
    public List<SignEntity> data;
}
