package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class ShareLinkResult extends BaseResult {
    public ShareContentEntity data;
}
