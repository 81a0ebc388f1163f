package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class G28MyLastQiResult extends BaseResult {
    public G28MoshiEntity data;
}
