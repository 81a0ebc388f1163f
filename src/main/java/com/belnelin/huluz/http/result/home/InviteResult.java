package com.belnelin.huluz.http.result.home;

import com.belnelin.huluz.entity.invite.InviteEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class InviteResult extends BaseResult {
    public List<InviteEntity> data;
}
