/*
 * Response wrapper adding a CommenSignEntity payload, the same type the sign dialogs read.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;

public class SignHongbaoResult extends BaseResult {

	private static final long serialVersionUID = 1L;

	public CommenSignEntity data;
}
