/*
 * Holds one entry of a ranking list, with the user's two amounts, identity, a rank text, two flags
 * and an optional nested list of detail rows.
 */
package com.belnelin.huluz.activity.home.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class HomeBangEntity extends BaseEntity {
    public float totalNum;
    public float num;
    public String userId;
    public String userIcon;
    public String userName;
    public String thisUserRankInfo;
    public boolean isZhankai;
    public boolean isNoData;
    public List<HomeZhedieEntity> list;

    @Override
    public String toString() {
        // Prints only the two amounts and the three user fields; the rank text, flags and list are
        // left out.
        return "TabHomeBangResult{" +
                "num=" + num +
                ", totalNum=" + totalNum +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
