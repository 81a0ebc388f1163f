/*
 * One recommended task entry with rewards, step details, completion info and jump data, able to
 * nest a list of entries of the same type.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskTuiListEntity extends BaseEntity {
	public int adId;
	public String title;
	public String logo;
	public float reward;
	public float newReward;
	public TaskStepEntity step;
	public int dataType;
	public int donePeoNum;
	public boolean isFinsh;
	public String jumpData;
	public String adStepName;

	public List<TaskTuiListEntity> taskTuiListEntity;

	public TaskTuiListEntity() {

	}

	/**
	 * Wraps a list only; every other field keeps its default.
	 */
	public TaskTuiListEntity(List<TaskTuiListEntity> taskTuiListEntity) {
		this.taskTuiListEntity = taskTuiListEntity;
	}
}
