package com.belnelin.huluz.http.result.disciple;

import com.belnelin.huluz.entity.disciple.TotalRewardEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TotalRewardResult extends BaseResult {
    public List<TotalRewardEntity> data;
}
