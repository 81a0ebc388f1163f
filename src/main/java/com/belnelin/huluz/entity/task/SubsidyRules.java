/*
 * Holds one rule line as icon, title and detail strings.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class SubsidyRules  extends BaseEntity {
    public String icon; //图标
    public String desc; //标题
    public String detail; //描述
}
