/*
 * Response wrapper whose payload is a list of plain strings in data.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class SignTaskStringResult extends BaseResult{
    private static final long serialVersionUID = 1L;
    public List<String> data;
}
