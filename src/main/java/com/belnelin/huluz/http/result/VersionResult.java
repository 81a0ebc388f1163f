package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.VersionEntity;

import java.util.List;

public class VersionResult extends BaseResult {
    public List<VersionEntity> data;
}
