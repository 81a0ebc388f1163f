/*
 * Response wrapper whose data field holds a list of TaskTuiListEntity items, one per entry.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

import java.util.List;

public class TaskTuiListResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	public List<TaskTuiListEntity> data;
}
