package com.belnelin.huluz.http.result;


public class DoingDialogResult extends BaseResult {
}
