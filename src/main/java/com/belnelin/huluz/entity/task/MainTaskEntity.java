/*
 * Holds an int flag for new tasks and today's home-page hint text.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class MainTaskEntity extends BaseEntity {
    public int processing; //是否有新的cpa任务 1.有 2.没有
    public String today; //主页今天任务文字提示
}
