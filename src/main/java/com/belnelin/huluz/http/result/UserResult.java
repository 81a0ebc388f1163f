package com.belnelin.huluz.http.result;


public class UserResult extends BaseResult {
}
