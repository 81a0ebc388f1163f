/*
 * Renders the steps of one task as a vertical timeline in a RecyclerView and starts the task when
 * the current step is tapped. The adapter creates TaskUploadViewHolder for view type 0 and passes
 * other types to EntityAdapter. Each holder's bind styles its row from the step's status and
 * stepType, then draws the connecting lines from the row's position in items. setTask must be
 * called before clicks can do anything, because onClick reads the shared task field. The busy flag
 * and highlightView are adapter fields shared by all holders, and bind stores the row of the
 * current step in highlightView.
 */
package com.belnelin.huluz.activity.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.BronzeMedalDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadAdapter extends EntityAdapter<TaskUploadStepEntity> {

    /**
     * Task the steps belong to; null until setTask is called, and while null every row click is
     * ignored.
     */
    public TaskEntity task;
    /**
     * Set in onClick around the navigation call so that a click arriving while it is true is
     * dropped; it goes back to false once the navigation call returns.
     */
    public boolean busy;
    /**
     * Root layout of the most recently bound row whose status is 2; rows with other statuses never
     * reset it, so it keeps pointing at that row.
     */
    public View highlightView;

    public TaskUploadAdapter(Activity activity) {
        super(activity);
    }

    public void setTask(TaskEntity task) {
        this.task = task;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by this class's onCreateViewHolder get step binding; any other holder
        // type is bound by EntityAdapter.
        if (holder instanceof TaskUploadViewHolder) {
            ((TaskUploadViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the step row; every other type is delegated to EntityAdapter.
        if (viewType == 0) {
                View view = inflater.inflate(R.layout.layout_task_upload_adapter, parent, false);
                return new TaskUploadViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holds the views of one step row and is itself the click listener for the whole row; step is
     * replaced on each bind, so a click always acts on the step currently shown.
     */
    public class TaskUploadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout itemLayout;

        public LinearLayout containerLayout;
        public TextView selectedText;
        public TextView rewardText;
        public TextView statusText;
        public TextView timeText;

        public TextView downLine;
        public TextView upLine;

        public ImageView statusIcon;
        public LinearLayout lockLayout;

        public TextView topNode;
        public TextView bottomNode;

        public TextView amountText;
        public TextView medalText;
        public TextView actionText;

        public LinearLayout cardMoneyLayout;
        public TextView cardMoneyText;

        public TextView todayText;

        public TaskUploadStepEntity step;

        public TaskUploadViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);

            containerLayout = itemView.findViewById(R.id.ll_cont);
            selectedText = itemView.findViewById(R.id.v_selected);
            rewardText = itemView.findViewById(R.id.tv_reward);
            statusText = itemView.findViewById(R.id.tv_des);
            timeText = itemView.findViewById(R.id.tv_time);

            downLine = itemView.findViewById(R.id.v_down_line);
            upLine = itemView.findViewById(R.id.v_up_line);

            statusIcon = itemView.findViewById(R.id.iv_status);
            lockLayout = itemView.findViewById(R.id.ll_lock);

            topNode = itemView.findViewById(R.id.v_node_top);
            bottomNode = itemView.findViewById(R.id.v_node_bottom);

            amountText = itemView.findViewById(R.id.tv_task_amount);
            medalText = itemView.findViewById(R.id.tv_medal);
            actionText = itemView.findViewById(R.id.tv_right);

            // The typeface is applied once per holder here rather than in bind, since a recycled
            // holder keeps the same TextView.
            TaskDialogHelper.getInstance().setDinTypeface(activity, rewardText);
            cardMoneyLayout = itemView.findViewById(R.id.ll_card_money);
            cardMoneyText = itemView.findViewById(R.id.tv_card_money);

            todayText = itemView.findViewById(R.id.tv_today);
            itemView.setOnClickListener(this);
        }

        /**
         * 动态绑定上下线的可见性
         */
        private void updateLineVisibility(int position) {
            // Reads statusIcon's visibility, so it must run after bind has set it: statuses 0 and
            // 1 show the icon and the end-row nodes are hidden, while statuses 2 and 3 hide the
            // icon and nodes stay in place. With three rows, row 0 hides the up line and shows the
            // down line, row 2 does the reverse, and row 1 shows all four views.
            if (items.size() == 1) {
                if (statusIcon.getVisibility() == View.VISIBLE) {
                    upLine.setVisibility(View.INVISIBLE);
                    downLine.setVisibility(View.GONE);
                    topNode.setVisibility(View.GONE);
                    bottomNode.setVisibility(View.GONE);
                } else {
                    upLine.setVisibility(View.INVISIBLE);
                    downLine.setVisibility(View.GONE);
                    topNode.setVisibility(View.INVISIBLE);
                    bottomNode.setVisibility(View.GONE);
                }
            } else if (position == 0) {
                if (statusIcon.getVisibility() == View.VISIBLE) {
                    upLine.setVisibility(View.INVISIBLE);
                    downLine.setVisibility(View.VISIBLE);
                    topNode.setVisibility(View.GONE);
                    bottomNode.setVisibility(View.GONE);
                } else {
                    upLine.setVisibility(View.INVISIBLE);
                    downLine.setVisibility(View.VISIBLE);
                    topNode.setVisibility(View.INVISIBLE);
                    bottomNode.setVisibility(View.VISIBLE);
                }
            } else if (position == items.size() - 1) {
                if (statusIcon.getVisibility() == View.VISIBLE) {
                    upLine.setVisibility(View.VISIBLE);
                    downLine.setVisibility(View.INVISIBLE);
                    topNode.setVisibility(View.GONE);
                    bottomNode.setVisibility(View.GONE);
                } else {
                    upLine.setVisibility(View.VISIBLE);
                    downLine.setVisibility(View.INVISIBLE);
                    topNode.setVisibility(View.VISIBLE);
                    bottomNode.setVisibility(View.INVISIBLE);
                }
            } else {
                // Middle rows show both lines and both nodes whether or not the status icon is
                // visible.
                upLine.setVisibility(View.VISIBLE);
                downLine.setVisibility(View.VISIBLE);
                topNode.setVisibility(View.VISIBLE);
                bottomNode.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each status branch restyles every view it touches because a recycled holder may have
         * shown another status. A status outside 0 to 3 only resets the reward text, action text,
         * card-money row, time and lines, and keeps the rest from the earlier bind.
         */
        public void bind(Object object, int position) {
            step = (TaskUploadStepEntity) object;
            if (step != null) {
                actionText.setVisibility(View.GONE);
                // Default reward text and hidden card-money row; the status 2 branch may overwrite
                // both.
                rewardText.setText("+" + StringUtil.formatFloatGrouped(step.reward, 2));
                cardMoneyLayout.setVisibility(View.GONE);
                // Status 1 is labelled completed, with a selected icon, black status text and the
                // done-colored medal.
                if (step.status == 1) {
                    if (step.todayTaskDone == 1) {
                        todayText.setVisibility(View.VISIBLE);
                        todayText.setSelected(true);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                    containerLayout.setBackgroundResource(R.drawable.task_step_bg);
                    rewardText.setTextColor(activity.getResources().getColor(R.color.step_reward_done));
                    amountText.setTextColor(activity.getResources().getColor(R.color.step_reward_done));
                    statusText.setTextColor(activity.getResources().getColor(R.color.black));
                    statusIcon.setSelected(true);
                    statusIcon.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    timeText.setSelected(false);
                    statusText.setText("已完成");
                    // stepType 0, 1 and 2 map to the gold, silver and bronze medal labels; any
                    // other value leaves the medal text from an earlier bind.
                    switch (step.stepType) {
                        case 0:
                            medalText.setText("金牌");
                            break;
                        case 1:
                            medalText.setText("银牌");
                            break;
                        case 2:
                            medalText.setText("铜牌");
                            break;
                    }
                    medalText.setBackgroundResource(R.drawable.task_medal_bg_done);
                    medalText.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (step.status == 0) {
                    if (step.todayTaskDone == 1) {
                        todayText.setVisibility(View.VISIBLE);
                        todayText.setSelected(false);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                    containerLayout.setBackgroundResource(R.drawable.task_step_bg);
                    rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    amountText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    statusIcon.setSelected(false);
                    statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    statusIcon.setVisibility(View.VISIBLE);
                    lockLayout.setVisibility(View.GONE);
                    timeText.setSelected(false);
                    statusText.setText("已过期");
                    switch (step.stepType) {
                        case 0:
                            medalText.setText("金牌");
                            break;
                        case 1:
                            medalText.setText("银牌");
                            break;
                        case 2:
                            medalText.setText("铜牌");
                            break;
                    }
                    medalText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                    medalText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                } else if (step.status == 3) {
                    if (step.todayTaskDone == 1) {
                        todayText.setVisibility(View.VISIBLE);
                        todayText.setSelected(true);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                    containerLayout.setBackgroundResource(R.drawable.task_step_bg);
                    rewardText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    amountText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    statusText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                    selectedText.setSelected(false);
                    statusIcon.setVisibility(View.GONE);
                    lockLayout.setVisibility(View.VISIBLE);
                    timeText.setSelected(false);
                    statusText.setText("未开始");
                    switch (step.stepType) {
                        case 0:
                            medalText.setText("金牌");
                            break;
                        case 1:
                            medalText.setText("银牌");
                            break;
                        case 2:
                            medalText.setText("铜牌");
                            break;
                    }
                    medalText.setBackgroundResource(R.drawable.task_medal_bg_gray);
                    medalText.setTextColor(activity.getResources().getColor(R.color.step_text_gray));
                } else if (step.status == 2) {
                    if (step.todayTaskDone == 1) {
                        todayText.setVisibility(View.VISIBLE);
                        todayText.setSelected(true);
                    } else {
                        todayText.setVisibility(View.GONE);
                    }
                    // The field is shared across holders, so if several status 2 rows are bound,
                    // the last one bound is kept here.
                    highlightView = itemLayout;
                    if (step.cardMoney > 0) {
                        // A positive cardMoney is added into the displayed reward. For example,
                        // reward 1.5 and cardMoney 0.5 put formatFloatGrouped(2.0, 2) in
                        // rewardText and formatFloatGrouped(0.5, 1) in cardMoneyText.
                        rewardText.setText("+" + StringUtil.formatFloatGrouped(step.reward + step.cardMoney, 2));
                        cardMoneyLayout.setVisibility(View.VISIBLE);
                        cardMoneyText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                    } else {
                        cardMoneyLayout.setVisibility(View.GONE);
                    }
                    containerLayout.setBackgroundResource(R.drawable.task_step_bg_current);
                    rewardText.setTextColor(activity.getResources().getColor(R.color.white));
                    amountText.setTextColor(activity.getResources().getColor(R.color.white));
                    statusText.setTextColor(activity.getResources().getColor(R.color.white));
                    selectedText.setSelected(false);
                    statusIcon.setVisibility(View.GONE);
                    lockLayout.setVisibility(View.VISIBLE);
                    timeText.setSelected(true);
                    statusText.setText("可进行");
                    switch (step.stepType) {
                        case 0:
                            medalText.setText("金牌");
                            break;
                        case 1:
                            medalText.setText("银牌");
                            break;
                        case 2:
                            medalText.setText("铜牌");
                            break;
                    }
                    medalText.setBackgroundResource(R.drawable.task_medal_bg_current);
                    medalText.setTextColor(activity.getResources().getColor(R.color.white));
                    actionText.setVisibility(View.VISIBLE);
                }
                timeText.setText(step.stepTime);
                // Runs last because it reads the status icon visibility set by the branch above.
                updateLineVisibility(position);
            }
        }

        @Override
        public void onClick(View v) {
            // A click goes ahead only when a task is set, busy is false, and the row is a status 2
            // step whose stepTime is the literal 今天 (today); every other click returns early.
            if ((task == null || busy) ||
                    (step == null || !step.stepTime.equals("今天") || step.status != 2)) {
                // Of the rejected clicks, only a not-started (status 3) step with a task set shows
                // the not-yet-started toast; the rest return silently.
                if (task != null && step != null && step.status == 3) {
                    ToastUtil2.showNonEmptyMessage(activity, "任务还未开始～");
                }
                return;
            }
            busy = true;
            // easyAd 1 opens the CPA task screen with a one-element list copied from the task's ad
            // fields; any other value hands the whole task to handleAdTask.
            if (task.easyAd == 1) {
                List<BronzeMedalDialogEntity> list = new ArrayList<>();
                BronzeMedalDialogEntity entry = new BronzeMedalDialogEntity();
                entry.adId = task.adId;
                entry.easyAd = task.easyAd;
                entry.aimTYpe = task.aimType;
                entry.dataType = task.dataType;
                list.add(entry);
                ActivityNavigator.openCpaTask(activity, false, list);
            } else {
                ActivityNavigator.handleAdTask(activity, task, "");
            }
            // Cleared right after the navigation call, so busy is true only while that call runs.
            busy = false;
        }
    }


}
