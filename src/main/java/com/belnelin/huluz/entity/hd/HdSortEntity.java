/*
 * Represents one ranked user row: nickname and avatar URL strings, an int partner count and a
 * float income.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

public class HdSortEntity extends BaseEntity {
    public String userIdNickName; //用户昵称
    public int recomUserNum; //合作伙伴数量
    public float incomeAll; //零钱收益
    public String userIdFaceUrl;
}
