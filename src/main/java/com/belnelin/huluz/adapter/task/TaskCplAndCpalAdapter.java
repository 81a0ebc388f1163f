/*
 * Lists the reward steps of a task as numbered rows, each showing the reward money, a description,
 * a medal label and a claim status. Unclaimed rows (status 0) forward a tap to the
 * GetRewardListener given to the constructor, and claimed rows ignore taps. View type 0 builds a
 * DataViewHolder; other types and holders go to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

public class TaskCplAndCpalAdapter extends BaseRcAdapter<TaskCplRewardEntity> {

    /**
     * Set to the same activity that is passed to super; inside this class it hides the inherited
     * mActivity.
     */
    private Activity mActivity;
    private GetRewardListener mGetRewardListener;
    
    public TaskCplAndCpalAdapter(Activity activity, GetRewardListener getRewardListener) {
        super(activity);
        mActivity = activity;
        mGetRewardListener = getRewardListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_task_cpl_and_cpa, viewGroup, false);
            DataViewHolder viewHolder = new DataViewHolder(view);
            viewHolder.v_item = view.findViewById(R.id.v_root);
            viewHolder.ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
            // ll_top is marked selected once at creation and never changed in bind, so every row
            // shows the same selected state.
            viewHolder.ll_top.setSelected(true);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            viewHolder.tv_card = (TextView) view.findViewById(R.id.tv_card);
            viewHolder.layout_card = (LinearLayout) view.findViewById(R.id.layout_card);
            viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            CommManager.setNumTypeBold(mActivity, viewHolder.tv_money);
            viewHolder.tv_des = (TextView) view.findViewById(R.id.tv_des);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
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
            // Step numbers count from 1, so position 0 shows 第1步.
            holder.tvDate.setText("第" + (position + 1) + "步");
            holder.tv_money.setText("+" + StringUtil.splitNumber(entity.reward,2));
            holder.tv_des.setText(entity.describle);
            // Any non-zero status counts as claimed: the card area is hidden and the status text
            // is unselected.
            if (entity.status != 0) {
                /** 已领取 */
                holder.layout_card.setVisibility(View.GONE);
                holder.tv_status.setSelected(false);
                holder.tv_status.setText("已领取");
            } else {
                /** 未领取 */
                holder.tv_status.setSelected(true);
                holder.tv_status.setText("点击领取");
                // 是否有奖励卡

                if (entity.cardMoney > 0) {
                    holder.tv_card.setText("奖励卡已+" + entity.cardMoney);
                    holder.tv_money.setText("+" + StringUtil.splitNumber(entity.reward +entity.cardMoney,2));
                    holder.tv_card.setVisibility(View.VISIBLE);
                    holder.layout_card.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_money.setText("+" + StringUtil.splitNumber(entity.reward,2));
                    holder.layout_card.setVisibility(View.INVISIBLE);
                    holder.tv_card.setVisibility(View.GONE);
                }

            }
            // 0:金牌 ,1:银牌, 2:铜牌
            switch (entity.stepType) {

                case 0:
                    holder.tv_tag.setText("(金牌)");
                    break;
                case 1:
                    holder.tv_tag.setText("(银牌)");
                    break;
                case 2:
                    holder.tv_tag.setText("(铜牌)");
                    break;
                default:
                    holder.tv_tag.setText("(金牌)");
                    break;
            }
            holder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is read from the entity at tap time, so an entity marked claimed
                    // after binding stops triggering the listener even before the row is rebound.
                    if (entity.status == 0) {
                        mGetRewardListener.onClick(entity);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Holds views found once in onCreateViewHolder; bind only reads these fields.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private LinearLayout ll_top;
        private TextView tvDate;
        private TextView tv_tag;
        private TextView tv_card;
        private LinearLayout layout_card;
        private TextView tv_money;
        private TextView tv_des;
        private TextView tv_status;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

}
