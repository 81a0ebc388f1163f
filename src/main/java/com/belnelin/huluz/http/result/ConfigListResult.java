package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.ConfigList;

import java.util.List;

public class ConfigListResult extends BaseResult {
    public List<ConfigList> data;
}
