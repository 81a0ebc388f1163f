package com.belnelin.huluz.http.result;


public class HomeHaveGuanzhuTaskResult extends BaseResult {
    public String data;
}
