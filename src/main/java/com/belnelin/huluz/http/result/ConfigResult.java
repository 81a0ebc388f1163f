package com.belnelin.huluz.http.result;


public class ConfigResult extends BaseResult {
}
