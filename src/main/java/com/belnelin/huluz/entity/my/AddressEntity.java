/*
 * Stores one shipping address, with name, phone and address strings keyed by an int id, plus a
 * status code that separates added entries from the one in use.
 */
package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

public class AddressEntity extends BaseEntity {
    public int id;	//主键ID
    public String consigneeName; //收货人姓名
    public String consigneePhone; //收货人手机号
    public String consigneeAddress; //收货人地址
    public int status; //1：添加；2：正在使用
}
