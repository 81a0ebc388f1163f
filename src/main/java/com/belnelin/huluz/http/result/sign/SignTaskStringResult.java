/*
 * Result type extending BaseResult whose data field holds a list of strings.
 */
package com.belnelin.huluz.http.result.sign;

import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class SignTaskStringResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<String> data;
}
