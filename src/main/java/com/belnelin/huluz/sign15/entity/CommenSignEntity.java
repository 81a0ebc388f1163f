/*
 * Plain data holder built on BaseEntity that gathers sign-in summary figures: the payer's face and
 * nickname, recent sign banners, reward and count totals, task progress, today's status, and the
 * lists of sign days and hongbao task signs.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class CommenSignEntity extends BaseEntity {
	public String payFaceUrl;
	public String payNickName;
	public List<SignBannerEntity> recentSign;

	public float todayReward;
	public int totalCount;
	public float totalMoney;
	public float totalReward;
	public int times;
	public int video_count;
	public int task_count;
	public boolean isFirst;

	public float reward_voucher;// 须完成乐币
	public float reward_task;// 须完成任务
	
	public int cashProcess;// cash进度
	
	public int todayTask;//每日任务完成数
	public boolean todaySign;// 是否签到

	public List<SignDayEntity> signList;
	public List<SignHongbaoEntity> taskSigns;
}
