/*
 * Result type extending BaseResult whose data holds the sign and ticket integer pair.
 */
package com.belnelin.huluz.http.result.sign;

import com.belnelin.huluz.http.result.BaseResult;

public class SignCardNumResult extends BaseResult {
    private static final long serialVersionUID=1L;

    public SignTicketNumAndCountEntity data;
}
