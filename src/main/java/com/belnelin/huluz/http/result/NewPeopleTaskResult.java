package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.task.NewPeopleTaskEntitiy;

public class NewPeopleTaskResult extends BaseResult {
    public NewPeopleTaskEntitiy data;
}
