package com.belnelin.huluz.http.result;


public class SexResult extends BaseResult {
}
