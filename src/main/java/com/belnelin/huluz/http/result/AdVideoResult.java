package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.AdVideoEntity;

public class AdVideoResult extends BaseResult {
    public AdVideoEntity data;
}
