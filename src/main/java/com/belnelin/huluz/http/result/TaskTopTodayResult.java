package com.belnelin.huluz.http.result;


public class TaskTopTodayResult extends BaseResult {
}
