package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28BuTieEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class G28ButieResult extends BaseResult {
    public G28BuTieEntity data;
}
