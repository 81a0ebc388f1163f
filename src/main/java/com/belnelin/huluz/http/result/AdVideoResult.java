package com.belnelin.huluz.http.result;


public class AdVideoResult extends BaseResult {
}
