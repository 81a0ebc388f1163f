package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.DoningDialogEntity;

public class DoingDialogResult extends BaseResult {
    public DoningDialogEntity data;
}
