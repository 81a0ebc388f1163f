package com.belnelin.huluz.http.result.bounty;

import com.belnelin.huluz.entity.bounty.BountyScrollEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class BountyAllLookResult extends BaseResult {
    public List<BountyScrollEntity> data;
}
