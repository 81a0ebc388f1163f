package com.belnelin.huluz.http.result;


public class HomeModuleResult extends BaseResult {
}
