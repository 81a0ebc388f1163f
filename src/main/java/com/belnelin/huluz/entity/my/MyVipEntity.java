/*
 * Describes a VIP level by name and icon URL, with its benefits held as a list of VipInEntity.
 */
package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class MyVipEntity extends BaseEntity {
   public String name; //VIP名字
   public String iconUrl; //VIP图标
   public List<VipInEntity> permissions; //VIP权益列表
}
