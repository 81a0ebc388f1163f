/*
 * Holds task icon URLs, an int status code and a float reward array.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class OneCashV2Entity extends BaseEntity {
    public String[] adDOLogo; //任务图标
    public int status; //状态
    public float[] reward;
}
