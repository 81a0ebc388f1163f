package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * Confirm loads today's card for the host's current step. Toggle and cancel only set ticketAvailable,
 * which the ticket dialog reads later.
 */
class AnswerStepCallbackImpl implements DialogActionListener {
    final AnswerTaskListCallbackImpl listCallback;

    AnswerStepCallbackImpl(AnswerTaskListCallbackImpl listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onConfirm() {
        // currentStepIndex must be a valid index into host.taskUploadStepEntityList.
        TaskDialogHelper.getInstance().loadCardToday(listCallback.answerCallback.host.activity, listCallback.answerCallback.host.taskUploadStepEntityList.get(listCallback.answerCallback.host.currentStepIndex).stepId, new AnswerTicketCallbackImpl(this));
    }

    @Override
    public void onToggle(boolean isChecked) {
        listCallback.answerCallback.host.ticketAvailable = isChecked;
    }

    @Override
    public void onCancel() {
        listCallback.answerCallback.host.ticketAvailable = false;
    }
}
