/*
 * Shows the reward steps of a task as numbered rows whose title begins with a highlighted medal
 * label, switching between claim and claimed controls according to each entity's status. Tapping
 * an unclaimed row passes the entity to the GetRewardListener. After a reward is granted,
 * setRewardOk marks the matching entry claimed and rebinds only that row. View type 0 builds a
 * DataViewHolder; other types and holders go to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.callback.GetRewardListener;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.widget.CplRadiusBackgroundSpan;

public class TaskCplRewardNormalAdapter extends BaseRcAdapter<TaskCplRewardEntity> {

    private GetRewardListener mGetRewardListener;
    /**
     * Holds only the title built during the latest bind; each bind overwrites it before it is
     * read.
     */
    private String titleName;

    public TaskCplRewardNormalAdapter(Activity activity, GetRewardListener getRewardListener) {
        super(activity);
        mGetRewardListener = getRewardListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_reward_normal, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_money);
            viewHolder.tv_get = (TextView) view.findViewById(R.id.tv_get);
            viewHolder.tv_get1 = (TextView) view.findViewById(R.id.tv_get1);
            viewHolder.tv_index = (TextView) view.findViewById(R.id.tv_index);
            viewHolder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            viewHolder.view_top = view.findViewById(R.id.view_top);
            viewHolder.tv_card = (TextView) view.findViewById(R.id.tv_card);
            viewHolder.layout_card = (LinearLayout) view.findViewById(R.id.layout_card);
            CommManager.setNumTypeBold(mActivity,viewHolder.tv_index);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(viewGroup, type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final TaskCplRewardEntity entity = mDatas.get(position);
            // The addition runs before the string join, so position 0 shows 1, not 01.
            holder.tv_index.setText(position + 1 + "");
            holder.tv_money.setText("+" + StringUtil.splitNumber(entity.reward,2));
            // Any non-zero status counts as claimed: view_top and tv_get1 are shown, and the card
            // area and tv_get are hidden. Status 0 reverses these.
            if (entity.status != 0) {
                holder.view_top.setVisibility(View.VISIBLE);
                /** 已领取 */
                holder.layout_card.setVisibility(View.GONE);
                holder.tv_card.setVisibility(View.GONE);
                holder.tv_get.setVisibility(View.GONE);
                holder.tv_get1.setVisibility(View.VISIBLE);
            } else {

                /**
                 * 是否有奖励卡
                 */
                if (entity.cardMoney > 0) {

                    holder.tv_card.setText("奖励卡已+" + entity.cardMoney);

                    holder.tv_money.setText("+" + StringUtil.splitNumber(entity.reward +entity.cardMoney,2));
                    holder.tv_card.setVisibility(View.VISIBLE);
                    holder.layout_card.setVisibility(View.VISIBLE);

                } else {
                    holder.layout_card.setVisibility(View.GONE);
                    holder.tv_card.setVisibility(View.GONE);
                }
                holder.view_top.setVisibility(View.GONE);
                holder.tv_get.setVisibility(View.VISIBLE);
                holder.tv_get1.setVisibility(View.GONE);
            }
            // 0:金牌 ,1:银牌, 2:铜牌
            switch (entity.stepType) {

                case 0:
                    // Each label is a space, two characters and two spaces, so the first three
                    // characters are exactly the leading space and the label.
                    titleName = " 金牌  " + entity.describle;
                    break;
                case 1:
                    titleName = " 银牌  " + entity.describle;
                    break;
                case 2:
                    titleName = " 铜牌  " + entity.describle;
                    break;
                default:
                    // Any stepType outside 0 to 2 is labelled 任务 instead of a medal.
                    titleName = " 任务  " + entity.describle;
                    break;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(titleName);
            CplRadiusBackgroundSpan span = new CplRadiusBackgroundSpan(mActivity);
            // The rounded background span covers characters 0 to 3, the leading space and the
            // label. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(builder);
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is checked at tap time, so rows already claimed, including those
                    // marked through setRewardOk, do not call the listener.
                    if (entity.status == 0) {
                        mGetRewardListener.onClick(entity);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_title;
        private TextView tv_money;
        private TextView tv_card;
        private LinearLayout layout_card;
        private TextView tv_get;
        private TextView tv_get1;
        private TextView tv_index;
        private TextView tv_tag;
        private View view_top;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 设置任务完成
     */
    public void setRewardOk(TaskCplRewardEntity v) {
        // Matches by stepId rather than by object identity, so v may be a different instance from
        // the one in mDatas. Only the first match is updated, and if nothing matches nothing
        // changes.
        for (int i = 0; i < mDatas.size(); i++) {
            TaskCplRewardEntity reward = mDatas.get(i);
            if (reward.stepId == v.stepId) {
                reward.status = 1;
                isPosCard = false;
                // Only this row is rebound, which switches it to the claimed layout and stops its
                // tap from reaching the listener.
                notifyItemChanged(i);
                return;
            }
        }
    }
}
