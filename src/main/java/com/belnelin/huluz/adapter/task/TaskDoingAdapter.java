/*
 * Drives the list of tasks in progress with three row kinds: type 0 is a task card, type 23 is a
 * countdown banner that leads to today's task, and type 44 hosts a nested TaskNotDoneAdapter;
 * other types go to EntityAdapter. Task cards show step progress and one of three reward states,
 * and they hand clicks to ActivityNavigator.handleAdTask with a view tag built from the ad id.
 * Each countdown row runs a CountDownTimer kept in countdownTimers, and a timer that finishes
 * rebinds the whole list. The owner has to call cancelAllTimers to stop running timers, since
 * nothing in the adapter calls it.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.TaskProgressView;

public class TaskDoingAdapter extends EntityAdapter<TaskEntity> {

    public TaskDoingAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are looked up once per inflated card; the DIN typeface is applied here, once,
        // rather than on every bind.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_doing, parent, false);
            TaskHolder holder = new TaskHolder(view);
            holder.itemRoot = view.findViewById(R.id.view_main_item_root);
            holder.progressView = view.findViewById(R.id.pv_task);
            holder.logoImage = view.findViewById(R.id.siv_logo);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.earnedText = view.findViewById(R.id.tv_left);
            holder.stepLayout = view.findViewById(R.id.ll_step);
            holder.pendingLayout = view.findViewById(R.id.ll_reward);
            holder.rewardText = view.findViewById(R.id.tv_price);
            holder.doneText = view.findViewById(R.id.tv_done);
            holder.extraLayout = view.findViewById(R.id.ll_extra);
            holder.statusText = view.findViewById(R.id.tv_status);
            holder.timeText = view.findViewById(R.id.tv_time);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.rewardText);
            return holder;
        } else if (viewType == 23) {
            // The countdown row's click handler is set at creation because it does not depend on
            // the bound entity.
            View view = inflater.inflate(R.layout.item_task_doing_countdown, parent, false);
            CountdownHolder holder = new CountdownHolder(view);
            holder.root = view.findViewById(R.id.view_main_item_root);
            holder.hourText = view.findViewById(R.id.tv_hour);
            holder.minuteText = view.findViewById(R.id.tv_minute);
            holder.secondText = view.findViewById(R.id.tv_second);
            holder.sizeText = view.findViewById(R.id.tv_size);
            holder.icon = view.findViewById(R.id.iv_icon);
            holder.prizeText = view.findViewById(R.id.tv_prize);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.prizeText);
            holder.root.setOnClickListener(v -> onJoinClick(v));
            return holder;
        } else if (viewType == 44) {
            // No lookups are made here because NestedListHolder wires its own views and inner
            // adapter in its constructor.
            View view = inflater.inflate(R.layout.item_task_doing_nested, parent, false);
            NestedListHolder holder = new NestedListHolder(view);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Reports the click through AnalyticsHelper.reportDailyOnce, then opens today's task with
     * argument 0.
     */
    private void onJoinClick(View view) {
        AnalyticsHelper.reportDailyOnce(activity, "um_task_list_canyu_click");
        ActivityNavigator.openTodayTask(activity, 0);
    }

    /**
     * Running countdown timers, keyed by the identity hash of a holder's secondText view. Each
     * holder therefore has at most one entry, and a rebind of that holder finds and cancels its
     * previous timer.
     */
    private SparseArray<CountDownTimer> countdownTimers = new SparseArray<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskHolder) {
            TaskHolder h = (TaskHolder) holder;
            TaskEntity entity = items.get(position);
            // Progress is alreadyExperienceNum out of stepNum; equal values mean every step is
            // done, and the card then shows the done label instead of a reward.
            h.progressView.setProgress(entity.alreadyExperienceNum, entity.stepNum);
            h.titleText.setText(entity.title);
            ImageLoader2.load(h.logoImage, Uri.parse(entity.logo));
            h.timeText.setText("剩余" + entity.remainDay + "天");
            h.earnedText.setText("已赚" + StringUtil.formatFloatGrouped(entity.totalEarnMoney, 2) + "元");
            if (entity.alreadyExperienceNum == entity.stepNum) {
                ///已完成体验
                h.stepLayout.setSelected(false);
                h.statusText.setVisibility(View.GONE);
                h.pendingLayout.setVisibility(View.GONE);
                h.doneText.setVisibility(View.VISIBLE);
            } else {
                ///未完成体验
                h.stepLayout.setSelected(true);
                // With steps left, showStatus 0 shows the review label, 3 is drawn like a finished
                // card, and any other value shows the next step's reward.
                int showStatus = entity.showStatus;
                if (showStatus == 0) {
                    ///审核中
                    h.statusText.setVisibility(View.VISIBLE);
                    h.pendingLayout.setVisibility(View.GONE);
                    h.doneText.setVisibility(View.GONE);
                    h.statusText.setText("审核中");
                } else if (showStatus == 3) {
                    h.stepLayout.setSelected(false);
                    h.statusText.setVisibility(View.GONE);
                    h.pendingLayout.setVisibility(View.GONE);
                    h.doneText.setVisibility(View.VISIBLE);
                } else {
                    h.statusText.setVisibility(View.GONE);
                    h.pendingLayout.setVisibility(View.VISIBLE);
                    h.doneText.setVisibility(View.GONE);
                    h.rewardText.setText("" + StringUtil.formatFloatGrouped(entity.nextStepMoney, 2));
                }
            }

            // A new listener is made on each bind and captures this row's entity, so a recycled
            // holder acts on the entity it currently shows.
            h.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String classTag = "task_doing_item_" + entity.adId;
                    view.setTag(classTag);
                    // Both branches call handleAdTask the same way. The only difference is that
                    // aimType 5, or aimType 13 with easyAd 1, first sets toCpaDetailAfter on the
                    // entity, and that flag then stays true for later clicks.
                    if (entity.aimType == 5 || (entity.aimType == 13 && entity.easyAd == 1)) {
                        entity.toCpaDetailAfter = true;
                        ActivityNavigator.handleAdTask(activity, entity, classTag);
                    } else {
                        ActivityNavigator.handleAdTask(activity, entity, classTag);
                    }

                }
            });
        } else if (holder instanceof CountdownHolder) {
            CountdownHolder h = (CountdownHolder) holder;
            TaskEntity entity = items.get(position);
            // Cancel the timer this holder started on an earlier bind; otherwise two timers would
            // write into the same text views.
            CountDownTimer timer = countdownTimers.get(h.secondText.hashCode());
            if (timer != null) {
                timer.cancel();
            }
            long millis = TimeUtils.getCountdownMillis();
            Logger.error("打印时间", millis+"");
            // When getCountdownMillis returns zero or less, no timer starts and the fields keep
            // their current text.
            if (millis > 0) {

                timer = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining seconds are formatted and split on colons. A result such
                        // as 01:02:05 fills hour, minute and second, while anything with fewer
                        // than three parts leaves the fields unchanged.
                        String timeStr = TimeUtils.formatCountdown(millisUntilFinished / 1000);
                        String[] arr = timeStr.split(":");
                        if (arr.length > 2) {
                            h.hourText.setText(arr[0]);
                            h.minuteText.setText(arr[1]);
                            h.secondText.setText(arr[2]);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Rebinding the whole list reads getCountdownMillis again and starts a
                        // fresh timer as long as it is still positive.
                        notifyDataSetChanged();
                    }
                }.start();
                countdownTimers.put(h.secondText.hashCode(), timer);
            }
            h.sizeText.setText("" + entity.todaySize);
            // A blank todayTaskPrize falls back to the text +0.
            if (StringUtil.isNotBlank(entity.todayTaskPrize)) {
                h.prizeText.setText(entity.todayTaskPrize);
            } else {
                h.prizeText.setText("+0");
            }

        } else if (holder instanceof NestedListHolder) {
            NestedListHolder h = (NestedListHolder) holder;
            TaskEntity entity = items.get(position);
            // Replaces the inner list with this entity's not-done tasks on every bind.
            h.listAdapter.replaceAll(entity.taskNotDoneEntityList);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * View references for a task card, filled by onCreateViewHolder.
     */
    public class TaskHolder extends RecyclerView.ViewHolder {

        private View itemRoot;
        private TaskProgressView progressView;
        private SimpleDraweeView logoImage;
        private TextView titleText;
        private TextView earnedText;
        private LinearLayout stepLayout;
        private LinearLayout pendingLayout;
        private TextView rewardText;
        private TextView doneText;
        private LinearLayout extraLayout;
        private TextView statusText;
        private TextView timeText;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public class CountdownHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView hourText;
        private TextView minuteText;
        private TextView secondText;
        private TextView sizeText;
        private ImageView icon;
        private TextView prizeText;

        public CountdownHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class NestedListHolder extends RecyclerView.ViewHolder {

        private LinearLayout clickLayout;
        private RecyclerView listView;
        private TaskNotDoneAdapter listAdapter;

        /**
         * Unlike the other holders, this one finds its own views and gets its own
         * TaskNotDoneAdapter, attached once, so binds only swap the data.
         */
        public NestedListHolder(@NonNull View view) {
            super(view);
            clickLayout = view.findViewById(R.id.ll_more);
            listView = view.findViewById(R.id.rv_not_done);
            if (listAdapter == null) {
                listAdapter = new TaskNotDoneAdapter(activity);
            }
            listView.setAdapter(listAdapter);
            clickLayout.setOnClickListener(v -> onMoreClick(v));
        }

        private void onMoreClick(View view) {
            ActivityNavigator.openTaskNotDone(activity);
        }
    }

    /**
     * Cancels every timer still held in countdownTimers. Entries are not removed, and a later bind
     * of the same holder cancels and replaces its entry anyway.
     */
    public void cancelAllTimers() {
        if (countdownTimers == null) {
            return;
        }
        int size = countdownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countdownTimers.get(countdownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
