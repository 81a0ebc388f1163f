/*
 * Result type extending BaseResult whose payload is a single CommenSignEntity in the public data
 * field.
 */
package com.belnelin.huluz.http.result.sign;

import com.belnelin.huluz.entity.sign.CommenSignEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class SignHongbaoResult extends BaseResult {
    private static final long serialVersionUID=1L;

    public CommenSignEntity data;

}
