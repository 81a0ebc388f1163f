package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.my.MyVipEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class MyVipResult extends BaseResult {
    public MyVipEntity data;
}
