/*
 * Shows the steps of a task's reward plan as RecyclerView rows and lets the user claim unclaimed
 * rewards. onCreateViewHolder builds the reward row for view type 0 and caches its views in a
 * RewardViewHolder. onBindViewHolder fills the row from the TaskCplRewardEntity at that position,
 * using status to choose between the claimed and the claimable display. A tap on a claimable row
 * passes the entity to TaskCplRewardListener.onCplRewardLoaded; this adapter only reports the tap.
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
import com.belnelin.huluz.activity.callback.TaskCplRewardListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TaskRewardAdapter extends EntityAdapter<TaskCplRewardEntity> {


    private TaskCplRewardListener rewardListener;
    private Activity hostActivity;

    public TaskRewardAdapter(Activity activity, TaskCplRewardListener rewardListener) {
        super(activity);
        this.hostActivity = activity;
        this.rewardListener = rewardListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RewardViewHolder) {
            RewardViewHolder viewHolder = (RewardViewHolder) holder;
            final TaskCplRewardEntity entity = items.get(position);
            // Step numbers come from the row position, not the entity, so position 0 shows "第1步"
            // (step 1).
            viewHolder.stepText.setText("第"+(position+1)+"步");
            // Base reward text; for claimable rows the branch below replaces it, possibly adding
            // cardMoney.
            viewHolder.rewardText.setText("+" + StringUtil.formatFloatGrouped(entity.reward, 2));
            viewHolder.descriptionText.setText(entity.describle);
            // Any nonzero status counts as claimed: the card note is hidden and the action reads
            // 已领取 (claimed), with its selected state cleared.
            if(entity.status != 0) {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.actionText.setSelected(false);
                viewHolder.actionText.setText("已领取");
            }
            else {
                viewHolder.actionText.setSelected(true);
                viewHolder.actionText.setText("点击领取");
                // A positive cardMoney is shown in its own note and added to the reward, e.g.
                // reward 1.5 and cardMoney 0.5 give a total formatted from 2.0.
                if (entity.cardMoney > 0){
                    viewHolder.cardText.setText("奖励卡已+"+entity.cardMoney+"");
                    viewHolder.rewardText.setText("+" + StringUtil.formatFloatGrouped(entity.reward+entity.cardMoney, 2));
                    viewHolder.cardText.setVisibility(View.VISIBLE);
                    viewHolder.cardLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rewardText.setText("+" + StringUtil.formatFloatGrouped(entity.reward, 2));
                    // INVISIBLE hides the card area but keeps its space, unlike GONE in the
                    // claimed branch, so claimable rows keep the same height with or without a
                    // card.
                    viewHolder.cardLayout.setVisibility(View.INVISIBLE);
                    viewHolder.cardText.setVisibility(View.GONE);
                }
            }
            // stepType 0, 1 and 2 map to gold, silver and bronze (金牌, 银牌, 铜牌); any other value
            // falls back to gold.
            switch (entity.stepType){
                case 0:
                    viewHolder.tierText.setText("(金牌)");
                    break;
                case 1:
                    viewHolder.tierText.setText("(银牌)");
                    break;
                case 2:
                    viewHolder.tierText.setText("(铜牌)");
                    break;
                default:
                    viewHolder.tierText.setText("(金牌)");
                    break;
            }
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Claimed rows ignore taps; only a status of 0 reaches the listener.
                            if(entity.status == 0 ) {
                                // 点击领取
                                rewardListener.onCplRewardLoaded(entity);
                            }
                        }
                    }
            );
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View v = inflater.inflate(R.layout.item_cpl_reward, parent, false);
            RewardViewHolder viewHolder = new RewardViewHolder(v);
            viewHolder.container = v.findViewById(R.id.view_container);
            viewHolder.rootLayout = (LinearLayout) v.findViewById(R.id.ll_root_layout);
            // The root is marked selected once at creation, not per bind, so every reward row
            // keeps that state.
            viewHolder.rootLayout.setSelected(true);
            viewHolder.stepText = (TextView) v.findViewById(R.id.tv_step_index);
            viewHolder.tierText = (TextView) v.findViewById(R.id.tv_tag);
            viewHolder.cardText = (TextView) v.findViewById(R.id.tv_card_text);
            viewHolder.cardLayout = (LinearLayout) v.findViewById(R.id.ll_card_text);
            viewHolder.rewardText = (TextView) v.findViewById(R.id.tv_reward);
            // The typeface is set once per holder here, so binding only changes the reward text.
            TaskDialogHelper.getInstance().setDinTypeface(hostActivity,viewHolder.rewardText);
            viewHolder.descriptionText = (TextView) v.findViewById(R.id.tv_des);
            viewHolder.actionText = (TextView) v.findViewById(R.id.tv_action);
            return viewHolder;
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView stepText;
        private TextView rewardText;
        private TextView descriptionText;
        private TextView actionText;
        private TextView tierText;
        private TextView cardText;
        private LinearLayout cardLayout;
        private LinearLayout rootLayout;

        public RewardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
