/*
 * Holds one disciple with counts, icon, nickname, total income and per-item income lines; isOpen
 * marks whether its row is expanded.
 */
package com.belnelin.huluz.entity.disciple;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DiscipleEntity extends BaseEntity {
	
	/**
	 * 徒弟id
	 */
	public int id;
	
	/**
	 * 徒弟有效数
	 */
	public int num;
	
	/**
	 * 有效数all
	 */
	public int validNumAll;
	
	/**
	 * 徒弟头像
	 */
	public String userIdFaceUrl;
	
	/**
	 * 徒弟昵称
	 */
	public String userIdNickName;
	
	/**
	 * 徒弟给你产生的收益all
	 */
	public float incomeAll;
	
	/**
	 * 是否展开
	 */
	public boolean isOpen;
	
	/**
	 * 徒弟给你的收益详情list
	 */
	public List<DiscipleChidrensEntity> recomIncomList = new ArrayList<>();

	
	/**
	 * Keeps the empty recomIncomList default, so items can be added without a null check.
	 */
	public DiscipleEntity() {
		
	}
	
	/**
	 * Also sets the inherited viewType; id and isOpen stay 0 and false, and the given list
	 * replaces the empty default, so passing null leaves recomIncomList null.
	 */
	public DiscipleEntity(int num,int validNumAll,String userIdFaceUrl,String userIdNickName,float incomeAll,List<DiscipleChidrensEntity> recomIncomList,int viewType) {
		this.num = num;
		this.validNumAll = validNumAll;
		this.userIdFaceUrl = userIdFaceUrl;
		this.incomeAll = incomeAll;
		this.userIdNickName = userIdNickName;
		this.recomIncomList = recomIncomList;
		this.viewType = viewType;
	}
}
