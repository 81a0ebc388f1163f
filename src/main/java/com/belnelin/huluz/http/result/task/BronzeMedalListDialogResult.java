package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.BronzeMedalDialogEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class BronzeMedalListDialogResult extends BaseResult {
    public List<BronzeMedalDialogEntity> data;
}
