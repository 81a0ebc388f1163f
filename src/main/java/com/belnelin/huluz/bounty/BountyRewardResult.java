/*
 * Response wrapper that adds one OpenBountyEntity in data to BaseResult.
 */
package com.belnelin.huluz.bounty;

import com.belnelin.huluz.entity.bounty.OpenBountyEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class BountyRewardResult extends BaseResult {
    public OpenBountyEntity data;
}
