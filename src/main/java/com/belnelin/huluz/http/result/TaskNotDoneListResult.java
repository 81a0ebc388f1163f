package com.belnelin.huluz.http.result;


public class TaskNotDoneListResult extends BaseResult {
}
