package com.belnelin.huluz.http.result;


public class ConfigListResult extends BaseResult {
}
