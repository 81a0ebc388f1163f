package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.fina.OrderEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class OrderResult extends BaseResult {
    public OrderEntity data;
}
