/*
 * Holds a payment account id and the real name linked to it.
 */
package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

public class AlipayEntity extends BaseEntity {
    public String payId;	//保存支付宝支付账号,修改后传值
    public String payName; //保存真实姓名
}
