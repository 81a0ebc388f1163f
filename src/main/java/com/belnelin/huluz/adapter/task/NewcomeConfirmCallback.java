/*
 * Decides what a tapped new-user task does after login, reading the entity, activity and callback
 * through the click listener that created it. For taskId 4 it jumps through ActivityNavigator and,
 * when status is 2, also reports the task as selected. For any other task, status 2 only reports
 * selection and every other status only jumps.
 */
package com.belnelin.huluz.adapter.task;

import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.manager.ActivityNavigator;

class NewcomeConfirmCallback implements RequestHelper.LoginListener {
    final NewcomeClickListener clickListener;

    NewcomeConfirmCallback(NewcomeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoggedIn() {
        if (clickListener.entity.taskId == 4) {
            ActivityNavigator.handleJump(clickListener.adapter.activity, clickListener.entity, "newcome_" + clickListener.entity.taskId);
            if (clickListener.entity.status == 2) {
                clickListener.adapter.callback.onTaskSelected(clickListener.entity);
            }
        } else {
            if (clickListener.entity.status == 2) {
                clickListener.adapter.callback.onTaskSelected(clickListener.entity);
            } else {
                ActivityNavigator.handleJump(clickListener.adapter.activity, clickListener.entity, "newcome_" + clickListener.entity.taskId);
            }
        }
    }
}
