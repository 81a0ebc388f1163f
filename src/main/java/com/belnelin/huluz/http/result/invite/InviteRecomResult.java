package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.invite.InviteRecomEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class InviteRecomResult extends BaseResult {
    public InviteRecomEntity data;
}
