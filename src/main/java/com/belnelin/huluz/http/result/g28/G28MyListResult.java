package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.http.result.BaseResult;

public class G28MyListResult extends BaseResult {
}
