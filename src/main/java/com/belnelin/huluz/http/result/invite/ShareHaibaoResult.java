package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.entity.task.ShareContentEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class ShareHaibaoResult extends BaseResult {
    public List<ShareContentEntity> data;
}
