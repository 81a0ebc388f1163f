package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.invite.InviteInviterEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class MyInviteInviterResult extends BaseResult {
    public List<InviteInviterEntity> data;
}
