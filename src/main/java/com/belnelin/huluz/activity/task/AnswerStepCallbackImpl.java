package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * Confirm loads today's card for the host's current step. Toggle and cancel only set checkedState,
 * which the ticket dialog reads later.
 */
class AnswerStepCallbackImpl implements DialogActionListener {
    final AnswerTaskListCallbackImpl listCallback;

    AnswerStepCallbackImpl(AnswerTaskListCallbackImpl listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onConfirm() {
        // currentStepIndex must be a valid index into host.taskSteps.
        TaskDialogHelper.getInstance().loadCardToday(listCallback.answerCallback.host.activity, listCallback.answerCallback.host.taskSteps.get(listCallback.answerCallback.host.currentStepIndex).stepId, new AnswerTicketCallbackImpl(this));
    }

    @Override
    public void onToggle(boolean isChecked) {
        listCallback.answerCallback.host.checkedState = isChecked;
    }

    @Override
    public void onCancel() {
        listCallback.answerCallback.host.checkedState = false;
    }
}
