/*
 * Wraps one account-and-password text for a cpl task.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCplAccountEntity extends BaseEntity {
    public String accountMsg; //账号及密码信息
}
