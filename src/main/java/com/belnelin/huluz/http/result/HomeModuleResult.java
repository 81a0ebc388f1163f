package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.MainDeskEntity;

import java.util.List;

public class HomeModuleResult extends BaseResult {
    public List<MainDeskEntity> data;
}
