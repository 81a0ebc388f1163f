/*
 * Fills a RecyclerView list of new-user tasks, showing each task's title, reward, icon and an
 * action button whose text and selected state come from its taskId and status. View type 0
 * inflates item_newcome_task into a NewcomeTaskHolder, and any other type or holder is passed to
 * EntityAdapter. Each bind attaches a new NewcomeClickListener holding this adapter, the position,
 * the holder and the entity. After login, that listener's NewcomeConfirmCallback reads this
 * adapter's activity and callback, so the TaskSelectListener given to the constructor receives
 * tapped tasks whose status is 2.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.NewcomeTaskEntity;

/**
 * 新手任务列表适配器
 */
public class NewcomeTaskAdapter extends EntityAdapter<NewcomeTaskEntity> {
    /**
     * Called by NewcomeConfirmCallback, not by this class. It is package-private so that class can
     * reach it through the click listener.
     */
    TaskSelectListener callback;

    public NewcomeTaskAdapter(Activity activity, TaskSelectListener callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewcomeTaskHolder) {
            NewcomeTaskHolder taskHolder = (NewcomeTaskHolder) holder;
            final NewcomeTaskEntity entity = items.get(position);
            taskHolder.titleText.setText(entity.title);
            // The reward is "+", then lingqianNum formatted by StringUtil.formatFloatGrouped with
            // 2 decimals, then the 元 unit.
            taskHolder.rewardText.setText("+" + StringUtil.formatFloatGrouped(entity.lingqianNum, 2) + "元");
            ImageLoader2.load(taskHolder.iconImage, Uri.parse(entity.icon));
            // Task 4 has its own button rules: status 1 shows done, and status 2 shows the
            // server's button text. Any other status also shows the server's button
            // text unselected. For other tasks, status 2 means a reward is ready to claim.
            if (entity.taskId == 4) {
                if (entity.status == 1) {
                    taskHolder.actionButton.setText("已完成");
                    taskHolder.actionButton.setSelected(false);
                } else if (entity.status == 2) {
                    taskHolder.actionButton.setText(entity.btnContent);
                    taskHolder.actionButton.setSelected(true);
                } else {
                    taskHolder.actionButton.setText(entity.btnContent);
                    taskHolder.actionButton.setSelected(false);
                }
            } else if (entity.status == 0) {
                taskHolder.actionButton.setText(entity.btnContent);
                taskHolder.actionButton.setSelected(true);
            } else if (entity.status == 1) {
                taskHolder.actionButton.setText("已完成");
                taskHolder.actionButton.setSelected(false);
            } else if (entity.status == 2) {
                taskHolder.actionButton.setText("立即领取");
                taskHolder.actionButton.setSelected(true);
            }

            // A new listener is created on each bind, so a tap uses the position and entity from
            // that bind and not the ones current when the tap happens.
            taskHolder.rootView.setOnClickListener(new NewcomeClickListener(this, position, taskHolder, entity));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets this adapter's holder, and onBindViewHolder fills only
        // NewcomeTaskHolder. Everything else goes to the base adapter in both methods.
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_newcome_task, parent, false);
            NewcomeTaskHolder holder = new NewcomeTaskHolder(v);
            holder.rootView = v.findViewById(R.id.layout_root);
            holder.iconImage = (SimpleDraweeView) v.findViewById(R.id.avatar_image_3);
            holder.titleText = (TextView) v.findViewById(R.id.tips_view);
            holder.rewardText = (TextView) v.findViewById(R.id.tv_reward);
            holder.actionButton = (TextView) v.findViewById(R.id.tv_btn);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Receives the entity of a tapped row whose status is 2, after the login check has passed.
     */
    public interface TaskSelectListener {
        void onTaskSelected(NewcomeTaskEntity task);
    }

    /**
     * Its views are assigned by onCreateViewHolder after construction. rootView is package-private
     * because NewcomeClickListener sets its tag.
     */
    public class NewcomeTaskHolder extends RecyclerView.ViewHolder {
        private TextView titleText, rewardText, actionButton;
        private SimpleDraweeView iconImage;
        View rootView;

        public NewcomeTaskHolder(View v) {
            super(v);
        }
    }
}
