/*
 * Describes one task category by id, name and icon, with a selected flag.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCateEntity extends BaseEntity {
    public int typeId;
    public String typeName;
    public String icon;
    public boolean selected;
}
