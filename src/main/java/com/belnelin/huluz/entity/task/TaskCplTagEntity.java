/*
 * One display tag for a cpl task: its text and color.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCplTagEntity extends BaseEntity {
    public String content; //标签
    public String color;//标签颜色
}
