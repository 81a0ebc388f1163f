/*
 * Carries a list of step entries and whether signing is currently allowed.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class SignFiveEntity extends BaseEntity {
	public List<SignFiveListEntity> steps;
	public boolean canSign;
}
