/*
 * Holds two strings, a demo and a tips text.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCpaDetailsEntity extends BaseEntity {
    public String demo;
    public String tips;
}
