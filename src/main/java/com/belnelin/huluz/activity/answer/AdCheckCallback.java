/*
 * Handles the dialog shown after today's sign status loads. Confirming loads today's cards for the
 * current step and passes them to a TicketCallback. Toggling or cancelling only records the
 * other-channel choice, which the reward dialogs read later.
 */
package com.belnelin.huluz.activity.answer;

import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

class AdCheckCallback implements DialogActionListener {

    final TaskListCallback taskListCallback;

    AdCheckCallback(TaskListCallback taskListCallback) {
        this.taskListCallback = taskListCallback;
    }

    @Override
    public void onConfirm() {
        DetailAnswerUrlActivity activity = taskListCallback.cpaFinishCallback.activity;
        TaskDialogHelper.getInstance().loadCardToday(activity.hostActivity, activity.currentStepId, new TicketCallback(this));
    }

    @Override
    public void onToggle(boolean state) {
        taskListCallback.cpaFinishCallback.activity.otherChannel = state;
    }

    @Override
    public void onCancel() {
        taskListCallback.cpaFinishCallback.activity.otherChannel = false;
    }

}
