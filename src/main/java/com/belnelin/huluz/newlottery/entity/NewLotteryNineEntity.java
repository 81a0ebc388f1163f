package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class NewLotteryNineEntity extends BaseEntity {
}
