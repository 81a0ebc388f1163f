package com.belnelin.huluz.entity.bounty;

import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

import java.util.List;

/**
 * None of the three lists has an initializer, so a list that is never assigned stays null. Amounts
 * here are floats. The nine-entry size of bountyList is not checked in this class.
 */
public class BountyDetailEntity extends BaseEntity {
	
	/**
	 * 填写信息 1：第一次填写 2：已填写，只能看
	 */
	public int currentStatus;
	
	/**
	 * 剩余秒数
	 */
	public int remainderTime;
	
	/**
	 * 悬赏任务全下架 true: 全下架
	 */
	public boolean bountyAllDone;
	
	/**
	 * 距离全部金额，还需要做完的任务量
	 */
	public int needExNum;
	
	/**
	 * 最后任务的金额
	 */
	public float lastReward;
	
	/**
	 * 是否已经有悬赏 true：已开过 false：未开过
	 */
	public boolean haveBounties;
	
	/**
	 * 是否首次悬赏 true ：首次悬赏 false：已经有悬赏，第N次悬赏 
	 */
	public boolean firstSign;
	
	/**
	 * 是否开过悬赏
	 */
	public boolean haveBountyOpen;
	
	/**
	 * 悬赏金额总数
	 */
	public float bountyTotalReward;
	
	/**
	 * 当前登录人的hulubi
	 */
	public float hulubi;
	
	/**
	 * 当前任务金额
	 */
	public float reward;
	
	/**
	 * 9个红包的悬赏列表
	 */
	public List<ShangjinHongbaoEntity> bountyList;
	
	/**
	 * 排行榜
	 */
	public List<BountyScrollEntity> scrollList;
	
	/**
	 * 当前有的悬赏任务
	 */
	public List<TaskTuiListEntity> currentExs;

}
