/*
 * Holds an answer submission's outcome: an int named right, a step-done flag, the
 * AnswerDialogEntity steps, a result text and an int tomorrow.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskAnswerPutEntity extends BaseEntity {
    public int right;
    public boolean stepDone;
    public List<AnswerDialogEntity> steps;
    public String result;
    public int tomorrow;
}
