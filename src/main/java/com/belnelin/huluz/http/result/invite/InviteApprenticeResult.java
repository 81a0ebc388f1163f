package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.activity.disciple.TotalDiscipleEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class InviteApprenticeResult extends BaseResult {
    public TotalDiscipleEntity data;
}
