/*
 * Step details for a task: added amount, base reward and a comment.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskStepEntity extends BaseEntity {
	public float addition;// 任务详情页首页加价
	public float reward;// 任务详情页首页原价
	public String comment;
}
