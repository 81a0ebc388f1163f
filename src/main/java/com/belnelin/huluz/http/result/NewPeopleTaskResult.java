package com.belnelin.huluz.http.result;


public class NewPeopleTaskResult extends BaseResult {
}
