package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class EveryDayHongBaoEntity extends BaseEntity {
}
