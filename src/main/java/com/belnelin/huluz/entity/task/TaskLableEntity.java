/*
 * A task label made of its text content and display color.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskLableEntity extends BaseEntity {
    public String color;
    public String content;
}
