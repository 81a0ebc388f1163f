/*
 * Describes one row that pairs a user (icon, name), a time, a task (icon, name), a reward and a
 * jumpData string, all held as text.
 */
package com.belnelin.huluz.activity.home.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TabHomeAllLookEntity extends BaseEntity {

    public String userIcon;
    public String userName;
    public String time;
    public String taskIcon;
    public String taskName;
    public String reward;
    public String jumpData;

    @Override
    public String toString() {
        // Lists every field, so logging an entity shows its whole content.
        return "TabHomeAllLookEntity{" +
                "userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                ", taskIcon='" + taskIcon + '\'' +
                ", taskName='" + taskName + '\'' +
                ", reward='" + reward + '\'' +
                ", jumpData='" + jumpData + '\'' +
                '}';
    }
}
