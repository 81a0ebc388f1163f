package com.belnelin.huluz.http.result;


public class TabHomeTopResult extends BaseResult {
}
