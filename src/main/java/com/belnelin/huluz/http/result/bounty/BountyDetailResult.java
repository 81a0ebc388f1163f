package com.belnelin.huluz.http.result.bounty;

import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class BountyDetailResult extends BaseResult {
    public BountyDetailEntity data;
}
