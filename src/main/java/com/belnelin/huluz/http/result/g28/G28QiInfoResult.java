package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28QiInfoAndMyEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class G28QiInfoResult extends BaseResult {
    public G28QiInfoAndMyEntity data;
}
