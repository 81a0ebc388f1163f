/*
 * Describes one welfare config item: display texts, an aim string that picks the click action, raw
 * configData JSON and its parsed ConfigDataEntity.
 */
package com.belnelin.huluz.activity.welfare.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class WelfareConfigEntity extends BaseEntity {
    public int id;
    public String title;// 标题
    public String subTitle;// 副标题
    public String aim;
    public String aimType;
    public String dataType;
    public String buttonName;// 按钮文案
    public String configData;
    public String logo;

    public ConfigDataEntity configDataEntity;
}
