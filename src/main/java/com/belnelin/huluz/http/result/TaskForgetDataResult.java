package com.belnelin.huluz.http.result;


public class TaskForgetDataResult extends BaseResult {
}
