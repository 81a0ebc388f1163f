/*
 * Holds a status code, an address to add and, for some statuses, an amount kept as a String.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class OneCashItemEntity extends BaseEntity {
    //=-1不可看，-2普通可看，2，1：特殊福利，4，上线可领取
    public int status; //=-1不可看，普通可看，2，1，4，上线可领取
    public String url; //待添加的地址
    public String money; //特殊福利，上线可领取的时候使用
}
