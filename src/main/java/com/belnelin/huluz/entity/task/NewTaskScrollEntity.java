/*
 * Pairs a completion-status text with the user's avatar address.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class NewTaskScrollEntity extends BaseEntity {
    public String comment; //完成状态 text
    public String userFaceUrl; //用户头像地址
}
