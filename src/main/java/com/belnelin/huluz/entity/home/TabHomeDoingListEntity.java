/*
 * Describes one floating home-screen item with an id, an int type code, title, icon, reward and
 * description texts, and jump data. It can also be built carrying only a view type.
 */
package com.belnelin.huluz.entity.home;

import com.belnelin.huluz.entity.BaseEntity;

public class TabHomeDoingListEntity extends BaseEntity {
    public int id;
    public String title; //标题
    public String icon; //浮动广告ICON
    public int type;	//浮动广告类型 1：越邀越收返现卷 2：十万V卷 3：每日签到 4：砍价卷 5：指定推广员 6：实力认证专区 7：亿元赔付
    public String reward; //奖励描述
    public String desc; //描述
    public String jumpData; //链接跳转数据

    @Override
    public String toString() {
         // Prints all seven own fields and wraps string values in single quotes, so a null string
         // shows as 'null'; inherited members are left out.
         return "TabHomeDoingListEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                ", reward='" + reward + '\'' +
                ", desc='" + desc + '\'' +
                ", jumpData='" + jumpData + '\'' +
                '}';
    }

    /**
     * Sets only the inherited viewType, leaving every own field at its default of 0 or null.
     */
    public TabHomeDoingListEntity(int viewType) {
        this.viewType = viewType;
    }

    public TabHomeDoingListEntity() {

    }
}
