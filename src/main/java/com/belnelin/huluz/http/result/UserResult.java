package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.my.UserEntity;

public class UserResult extends BaseResult {
    public UserEntity data;
}
