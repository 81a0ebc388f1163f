/*
 * Adds one boolean completion flag to the members inherited from JumpEntity.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.JumpEntity;

public class NewTaskCheckEntity extends JumpEntity {
    public boolean doneFlag;  //true 完成任务
}
