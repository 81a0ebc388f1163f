package com.belnelin.huluz.http.result;


public class HomeTaskResult extends BaseResult {
}
