package com.belnelin.huluz.http.result;


public class StarQipaoReceiveResult extends BaseResult {
}
