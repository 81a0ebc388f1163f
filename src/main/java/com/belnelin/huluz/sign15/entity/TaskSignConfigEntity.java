/*
 * Sign configuration: required task reward and the video, task and cash-progress targets.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskSignConfigEntity extends BaseEntity {
	public float reward_task;// 须完成任务
	public int video_count;// 赚满级看视频数
	public int task_count;// 赚满级做任务数
	public int cashProcess;// 赚满级cash进度
}
