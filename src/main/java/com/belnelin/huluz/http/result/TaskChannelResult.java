package com.belnelin.huluz.http.result;


public class TaskChannelResult extends BaseResult {
    public boolean data;
}
