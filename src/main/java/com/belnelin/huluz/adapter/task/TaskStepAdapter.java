/*
 * Renders a list of task steps. Each step shows a medal label chosen by stepType and a look chosen
 * by showStatus: 2 or 3 render as completed, -2 renders as locked except on the first row, and
 * every other value renders as open. Taps on a row go to an optional StepClickListener with the
 * bound position, while taps on the status area may only show a toast. Views are looked up once in
 * onCreateViewHolder, where the reward text also gets its typeface. Each bind then resets the
 * selected states, colors and visibility, because holders are recycled.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TaskStepAdapter extends EntityAdapter<TaskUploadStepEntity> {

    /**
     * Optional listener: row taps are ignored until one is set.
     */
    private StepClickListener stepClickListener;

    private Activity hostActivity;

    public interface StepClickListener {
        void onStepClick(int position);
    }

    public void setStepClickListener(StepClickListener stepClickListener) {
        this.stepClickListener = stepClickListener;
    }

    public TaskStepAdapter(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.layout_task_step_adapter, parent, false);
            final StepViewHolder vh = new StepViewHolder(root);
            vh.clickView = root.findViewById(R.id.container);
            vh.statusLayout = root.findViewById(R.id.ll_container);
            vh.divider = root.findViewById(R.id.view_divider);
            vh.tabNameView = root.findViewById(R.id.discount_text);
            vh.descriptionView = root.findViewById(R.id.tv_des);
            vh.rewardView = root.findViewById(R.id.tv_price);
            // The typeface is applied once per holder at creation rather than on every bind.
            TaskDialogHelper.getInstance().setDinTypeface(hostActivity, vh.rewardView);
            vh.statusView = root.findViewById(R.id.tv_jump);
            vh.stateView = root.findViewById(R.id.tv_state);
            vh.bonusLayout = root.findViewById(R.id.ll_bonus);
            vh.cardRewardView = root.findViewById(R.id.tv_card_reward);
            return vh;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StepViewHolder) {
            StepViewHolder vh = (StepViewHolder) holder;
            final TaskUploadStepEntity step = items.get(position);


            // The first row hides its divider so that no line appears above the top step.
            if (position == 0) {
                vh.divider.setVisibility(View.GONE);
            } else {
                vh.divider.setVisibility(View.VISIBLE);
            }
            vh.tabNameView.setText(step.tabName);
            // Default reward text. The open branches replace it with the combined amount when
            // cardMoney is positive.
            vh.rewardView.setText("+" + step.reward);
            // stepType 0, 1 and 2 select the medal label; other values set no text here.
            switch (step.stepType) {
                case 0:
                    vh.stateView.setText("金牌");
                    break;
                case 1:
                    vh.stateView.setText("银牌");
                    break;
                case 2:
                    vh.stateView.setText("铜牌");
                    break;
            }
            // The selected flags on statusView, tabNameView and statusLayout switch those views
            // between their open and inactive appearance.
            switch (step.showStatus) {
                case 3:
                case 2:
                    //已完成
                    vh.descriptionView.setText(step.describle);
                    vh.statusView.setSelected(false);
                    vh.statusView.setText("已完成");
                    vh.tabNameView.setSelected(false);
                    vh.statusLayout.setSelected(false);
                    // INVISIBLE rather than GONE keeps the bonus row's space, so row height does
                    // not change between states.
                    vh.bonusLayout.setVisibility(View.INVISIBLE);
                    vh.stateView.setBackgroundResource(R.drawable.task_medal_bg_gray);
                    vh.stateView.setTextColor(hostActivity.getResources().getColor(R.color.step_text_gray));
                    break;
                case 1:
                case 0:
                case -1:
                default:
                    // With a positive cardMoney, the bonus row shows the card amount with one
                    // decimal. The reward text shows the sum with two decimals; for example
                    // cardMoney 0.5 plus reward 2 gives 2.5.
                    if (step.cardMoney > 0) {
                        vh.bonusLayout.setVisibility(View.VISIBLE);
                        vh.cardRewardView.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                        vh.rewardView.setText("+" + StringUtil.formatFloatGrouped(step.cardMoney + step.reward, 2));
                    } else {
                        vh.bonusLayout.setVisibility(View.INVISIBLE);
                    }
                    vh.stateView.setBackgroundResource(R.drawable.task_medal_bg_current);
                    vh.stateView.setTextColor(hostActivity.getResources().getColor(R.color.white));
                    vh.descriptionView.setText(step.describle);
                    vh.statusView.setSelected(true);
                    vh.statusView.setText("可进行");
                    vh.tabNameView.setSelected(true);
                    vh.statusLayout.setSelected(true);
                    break;
                case -2:
                    // A locked first row is drawn exactly like an open step, so the list always
                    // starts with an actionable entry.
                    if (position == 0) {
                        if (step.cardMoney > 0) {
                            vh.bonusLayout.setVisibility(View.VISIBLE);
                            vh.cardRewardView.setText("奖励卡已+" + StringUtil.formatFloatGrouped(step.cardMoney, 1));
                            vh.rewardView.setText("+" + StringUtil.formatFloatGrouped(step.cardMoney + step.reward, 2));
                        } else {
                            vh.bonusLayout.setVisibility(View.INVISIBLE);
                        }
                        vh.stateView.setBackgroundResource(R.drawable.task_medal_bg_current);
                        vh.stateView.setTextColor(hostActivity.getResources().getColor(R.color.white));
                        vh.descriptionView.setText(step.describle);
                        vh.statusView.setSelected(true);
                        vh.statusView.setText("可进行");
                        vh.tabNameView.setSelected(true);
                        vh.statusLayout.setSelected(true);
                    } else {
                        //未解锁
                        vh.bonusLayout.setVisibility(View.INVISIBLE);
                        vh.stateView.setBackgroundResource(R.drawable.task_medal_bg_gray);
                        vh.stateView.setTextColor(hostActivity.getResources().getColor(R.color.step_text_gray));
                        vh.descriptionView.setText("解锁后查看");
                        vh.statusView.setSelected(false);
                        vh.statusView.setText("未解锁");
                        vh.tabNameView.setSelected(false);
                        vh.statusLayout.setSelected(false);
                    }
                    break;
            }

            // Reads showStatus from the captured step when clicked. If tabName contains the
            // bronze-medal label, it shows a toast and stops.
            vh.statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = step.showStatus;
                    if (i != -2 || i != 2 || i != 3) {
                        if (step.tabName.contains("铜牌")) {
                            ToastUtil2.showNonEmptyMessage(hostActivity, "当天为铜牌任务，无法用于签到和一元提现，请知悉～");
                            return;
                        }
                    }
                }
            });
            // Reports the position captured at bind time, not a fresh adapter position.
            vh.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stepClickListener != null) {
                        stepClickListener.onStepClick(position);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Caches the step row's views, which are filled once by onCreateViewHolder.
     */
    public class StepViewHolder extends RecyclerView.ViewHolder {

        private View clickView;

        private LinearLayout statusLayout;

        private LinearLayout bonusLayout;

        private View divider;

        private TextView tabNameView;

        private TextView descriptionView;

        private TextView rewardView;

        private TextView statusView;

        private TextView cardRewardView;

        private TextView stateView;

        public StepViewHolder(View root) {
            super(root);
        }

    }

}
