package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.ConfigItemEntity;

import java.util.List;

public class ConfigResult extends BaseResult {
    public List<ConfigItemEntity> data;
}
