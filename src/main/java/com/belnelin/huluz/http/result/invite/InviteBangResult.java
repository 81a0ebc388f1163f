package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.invite.InviteBangEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class InviteBangResult extends BaseResult {
    public List<InviteBangEntity> data;
}
