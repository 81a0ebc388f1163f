/*
 * Adds a TaskSignConfigEntity payload on top of BaseResult's inherited fields.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.TaskSignConfigEntity;

/**
 * 签到页面请求结果
 */
public class SignPostDataResult extends BaseResult {
	
	public TaskSignConfigEntity data;
}
