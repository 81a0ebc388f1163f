package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.invite.InviteIncomeEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class MyInviteIncomeResult extends BaseResult {
    public List<InviteIncomeEntity> data;
}
