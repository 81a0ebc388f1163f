package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.HomeTopEntity;

public class TabHomeTopResult extends BaseResult {
    public HomeTopEntity data;
}
