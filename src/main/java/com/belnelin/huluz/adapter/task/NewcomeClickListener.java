/*
 * Handles a tap on one new-user task row. It tags the row's root view with "newcome" plus the
 * bound position, then passes that tag and a NewcomeConfirmCallback wrapping this listener to
 * RequestHelper.requireLogin, which runs the callback once the user is logged in.
 */
package com.belnelin.huluz.adapter.task;

import android.view.View;

import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.task.NewcomeTaskEntity;

class NewcomeClickListener implements View.OnClickListener {
    final NewcomeTaskAdapter adapter;
    final int position;
    final NewcomeTaskAdapter.NewcomeTaskHolder holder;
    final NewcomeTaskEntity entity;

    NewcomeClickListener(NewcomeTaskAdapter adapter, int position, NewcomeTaskAdapter.NewcomeTaskHolder holder, NewcomeTaskEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String tagName = "newcome" + position;
        holder.rootView.setTag(tagName);
        RequestHelper.requireLogin(adapter.activity, new NewcomeConfirmCallback(this), tagName);
    }
}
