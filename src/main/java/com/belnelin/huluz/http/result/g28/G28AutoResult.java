package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28AutoEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class G28AutoResult extends BaseResult {
    public G28AutoEntity data;
}
