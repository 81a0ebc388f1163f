/*
 * Pairs a user nickname string with that user's float change income.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

public class HdScrollEntity extends BaseEntity {
    public String userNickName;
    public float lingqian; //今日零钱收入
}
