/*
 * Binds the top task strip with two row kinds: type 0 is a task card with logo, title, next-step
 * reward and an action label, and type 22 is a reward banner; other types go to EntityAdapter.
 * Card clicks go through onTaskClick to ActivityNavigator.handleAdTask, and banner clicks open
 * today's task.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

public class TaskTopAdapter extends EntityAdapter<TaskEntity> {

    public TaskTopAdapter(Activity activity, int currentTab) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are looked up once per inflated row so binding only assigns values.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_done, parent, false);
            TaskItemHolder holder = new TaskItemHolder(view);
            holder.root = view.findViewById(R.id.view_main_item_root);
            holder.logoImage = view.findViewById(R.id.siv_logo);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.priceText = view.findViewById(R.id.tv_price);
            holder.actionText = view.findViewById(R.id.tv_action);
            return holder;
        } else if (viewType == 22) {
            View view = inflater.inflate(R.layout.item_task_reward, parent, false);
            RewardHolder holder = new RewardHolder(view);
            holder.root = view.findViewById(R.id.view_main_item_root);
            holder.prizeText = view.findViewById(R.id.tv_prize);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskItemHolder) {
            TaskItemHolder h = (TaskItemHolder) holder;
            TaskEntity entity = items.get(position);

            // An empty showTab falls back to the label 继续.
            h.actionText.setText(TextUtils.isEmpty(entity.showTab) ? "继续" : entity.showTab);
            h.titleText.setText(entity.title);
            if (StringUtil.isNotBlank(entity.logo)) {
                ImageLoader2.load(h.logoImage, Uri.parse(entity.logo));
            }
            // The price line wraps the formatted nextStepMoney in a leading plus and a trailing 元.
            h.priceText.setText("+" + StringUtil.formatFloatGrouped(entity.nextStepMoney, 2) + "元");
            // The lambda captures this row's entity, so setting it again on each bind keeps a
            // recycled holder pointing at the right task.
            h.root.setOnClickListener(view -> onTaskClick(entity, view));
        } else if (holder instanceof RewardHolder) {
            RewardHolder h = (RewardHolder) holder;
            TaskEntity entity = items.get(position);

            // A blank todayTaskPrize is shown as +0.
            if (StringUtil.isNotBlank(entity.todayTaskPrize)) {
                h.prizeText.setText(entity.todayTaskPrize);
            } else {
                h.prizeText.setText("+0");
            }

            h.root.setOnClickListener(view -> onJoinClick(view));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * 进入今日任务
     */
    private void onJoinClick(View view) {
        // Opens today's task with argument 0 and, unlike the countdown row in TaskDoingAdapter,
        // reports no analytics event.
        ActivityNavigator.openTodayTask(activity, 0);
    }

    /**
     * 做任务
     */
    private void onTaskClick(TaskEntity entity, View view) {
        // The tag is a top-strip prefix plus the ad id; it is set on the clicked view and also
        // passed to handleAdTask.
        String classTag = "task_doing_item_top_" + entity.adId;
        view.setTag(classTag);
        // Here easyAd 1 alone sets toCpaDetailAfter, whatever the aimType, and the flag is not
        // cleared afterwards.
        if (entity.easyAd == 1) {
            entity.toCpaDetailAfter = true;
        }
        ActivityNavigator.handleAdTask(activity, entity, classTag);
    }


    /**
     * Holds the card views found in onCreateViewHolder.
     */
    public class TaskItemHolder extends RecyclerView.ViewHolder {

        private View root;
        private SimpleDraweeView logoImage;
        private TextView titleText;
        private TextView priceText;
        private TextView actionText;

        public TaskItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class RewardHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView prizeText;

        public RewardHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
