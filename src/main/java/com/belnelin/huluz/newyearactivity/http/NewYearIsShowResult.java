/*
 * Response wrapper whose boolean data field carries the server's show flag.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;

public class NewYearIsShowResult extends BaseResult {
    public boolean data;
}
