/*
 * Pairs an image URL with a status code.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskNoFinishEntity extends BaseEntity {
	public String imgUrl;
	public int status;

	public TaskNoFinishEntity() {

	}

	/**
	 * Fills both fields; the no-arg constructor leaves imgUrl null and status 0.
	 */
	public TaskNoFinishEntity(String imgUrl, int status) {
		this.imgUrl = imgUrl;
		this.status = status;
	}
}
