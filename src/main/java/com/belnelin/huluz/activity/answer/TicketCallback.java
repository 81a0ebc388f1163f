/*
 * Receives today's tickets and tomorrow's card, hides the loading indicator, and opens the
 * matching reward dialog with the state gathered along the chain.
 */
package com.belnelin.huluz.activity.answer;

import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;

import java.util.List;

class TicketCallback implements TicketListListener {

    private final AdCheckCallback adCheckCallback;

    TicketCallback(AdCheckCallback adCheckCallback) {
        this.adCheckCallback = adCheckCallback;
    }

    @Override
    public void onTicketsLoaded(boolean flag, List<TicketEntity> tickets, boolean allUsed, CardTomorrowEntity cardTomorrow) {
        CpaFinishCallback cpaFinishCallback = adCheckCallback.taskListCallback.cpaFinishCallback;
        DetailAnswerUrlActivity activity = cpaFinishCallback.activity;
        activity.hideLoading();
        // money is tomorrow's card num, or 0 when no card is returned.
        float money = 0;
        if (cardTomorrow != null) {
            money = cardTomorrow.num;
        }
        // More than one step selects the multi-step dialog, which gets the whole answer and
        // todayStepIndex. A single step gets only that step as the dialog entity. A null answer
        // shows no dialog.
        if (cpaFinishCallback.answer != null && cpaFinishCallback.answer.steps.size() > 1) {
            activity.showStepRewardDialog(activity.otherChannel, activity.recommendTask, tickets, cardTomorrow, cpaFinishCallback.answer, activity.todayStepIndex, money, cpaFinishCallback.mode, cpaFinishCallback.answer.steps.get(activity.todayStepIndex));
        } else if (cpaFinishCallback.answer != null) {
            activity.showRewardDialog(activity.otherChannel, activity.recommendTask, tickets, cardTomorrow, money, cpaFinishCallback.answer.steps.get(activity.todayStepIndex), cpaFinishCallback.mode);
        }
    }

}
