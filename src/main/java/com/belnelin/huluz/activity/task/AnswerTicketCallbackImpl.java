package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;

import java.util.List;

/**
 * Last step of the answer chain: hides loading, then opens a ticket dialog with the state gathered
 * by the earlier callbacks.
 */
class AnswerTicketCallbackImpl implements TicketListListener {
    final AnswerStepCallbackImpl stepCallback;

    AnswerTicketCallbackImpl(AnswerStepCallbackImpl stepCallback) {
        this.stepCallback = stepCallback;
    }

    @Override
    public void onTicketsLoaded(boolean success, List<TicketEntity> tickets, boolean isMock, CardTomorrowEntity card) {
        stepCallback.listCallback.answerCallback.host.hideLoading();
        // The ratio is card.num, or 0 when no card is returned.
        float ratio = 0;
        if (card != null) {
            ratio = card.num;
        }
        // Answers with several steps get the answer ticket dialog with the whole answer; others
        // get the simple dialog. Both pass the step at host.stepIndex, which must be in range.
        // Without an answer there is no step for either dialog, so none is shown.
        if (stepCallback.listCallback.answerCallback.answer != null && stepCallback.listCallback.answerCallback.answer.steps.size() > 1) {
            stepCallback.listCallback.answerCallback.host.showAnswerTicketDialog(stepCallback.listCallback.answerCallback.host.ticketAvailable, stepCallback.listCallback.answerCallback.host.selectedTask, tickets, card, stepCallback.listCallback.answerCallback.answer, stepCallback.listCallback.answerCallback.host.stepIndex, ratio, stepCallback.listCallback.answerCallback.answer.steps.get(stepCallback.listCallback.answerCallback.host.stepIndex), stepCallback.listCallback.answerCallback.subIndex);
        } else if (stepCallback.listCallback.answerCallback.answer != null) {
            stepCallback.listCallback.answerCallback.host.showSimpleTicketDialog(stepCallback.listCallback.answerCallback.host.ticketAvailable, stepCallback.listCallback.answerCallback.host.selectedTask, tickets, card, ratio, stepCallback.listCallback.answerCallback.answer.steps.get(stepCallback.listCallback.answerCallback.host.stepIndex), stepCallback.listCallback.answerCallback.subIndex);
        }
    }
}
