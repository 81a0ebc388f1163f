package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.http.result.BaseResult;

public class InviteStatusResult extends BaseResult {
    public int data;
}
