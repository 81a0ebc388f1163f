/*
 * Renders the steps of a multi-step upload task as a vertical list of cards. Each card's look
 * comes from the step's showStatus and its list position. onCreateViewHolder inflates
 * item_task_many_steps for view type 0 and caches its child views in DataViewHolder; any other
 * type is handed to BaseRcAdapter. onBindViewHolder reads each TaskUploadStepEntity from the
 * inherited mDatas and chooses one of three looks: completed, locked, or available. It also wires
 * two click targets: the top area can show a bronze-day toast, and the whole row reports its
 * position to an OnItemClickListener supplied through setOnItemClickListener.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.CommManager;

/**
 * 任务step
 */
public class TaskUploadManystepsAdapter extends BaseRcAdapter<TaskUploadStepEntity> {
    /**
     * Used for the bold number typeface, resource colours and toasts, so it must stay valid while
     * rows are bound or clicked.
     */
    private Activity mActivity;

    public TaskUploadManystepsAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Only view type 0 gets the step-card layout. The bold number typeface is applied here once
     * per created holder rather than on every bind.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        if (viewType == 0) {
            final View view = mLayoutInflater.inflate(
                    R.layout.item_task_many_steps,
                    parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);

            holder.llTop = (LinearLayout) view.findViewById(R.id.ll_top);
            holder.viewLeft = view.findViewById(R.id.view_left);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holder.tvDes = (TextView) view.findViewById(R.id.tv_des);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            CommManager.setNumTypeBold(mActivity, holder.tvPrice);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            holder.tvTag = (TextView) view.findViewById(R.id.tv_tag);
            holder.layoutCard = (LinearLayout) view.findViewById(R.id.layout_card);
            holder.tv_card = (TextView) view.findViewById(R.id.tv_card);

            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Views are recycled, so each branch sets the selected state, visibility and tag colours again
     * rather than relying on defaults.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataViewHolder) {
            final DataViewHolder dataViewHolder = (DataViewHolder) holder;
            final TaskUploadStepEntity stepEntity = mDatas.get(position);
            // The first row hides viewLeft and later rows show it. Both branches are needed
            // because a reused holder may carry the other state.
            if (position == 0){
                dataViewHolder.viewLeft.setVisibility(View.GONE);
            }else{
                dataViewHolder.viewLeft.setVisibility(View.VISIBLE);
            }
            dataViewHolder.tvDate.setText(stepEntity.tabName);

            // This is the default price text. The available branches replace it with the combined
            // total when cardMoney > 0. For example, reward 1.5 and cardMoney 0.5 pass 2.0 with 2
            // to StringUtil.splitNumber.
            dataViewHolder.tvPrice.setText("+" + stepEntity.reward);
            // A stepType outside 0..2 sets no tag text, so the tag keeps whatever the holder
            // showed last.
            switch (stepEntity.stepType) {
                //金牌
                case 0:
                    dataViewHolder.tvTag.setText("金牌");
                    break;
                //银牌
                case 1:
                    dataViewHolder.tvTag.setText("银牌");
                    break;
                //铜牌
                case 2:
                    dataViewHolder.tvTag.setText("铜牌");
                    break;
            }
            // showStatus 提交状态，-2未解锁，-1未完成，0不符合，1审核中，2审核成功，3审核失败
            if (stepEntity.showStatus == 2 || stepEntity.showStatus == 3) {
                // Statuses 2 and 3 both render as completed: grey tag, unselected state, and a
                // card row that is INVISIBLE, so it still takes up space.
                dataViewHolder.tvDes.setText(stepEntity.describle);
                dataViewHolder.tvStatus.setSelected(false);
                dataViewHolder.tvStatus.setText("已完成");
                dataViewHolder.tvDate.setSelected(false);
                dataViewHolder.llTop.setSelected(false);
                dataViewHolder.layoutCard.setVisibility(View.INVISIBLE);

                dataViewHolder.tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                dataViewHolder.tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
            } else {
                // A locked step (-2) at position 0 is drawn exactly like an available step. Only
                // later locked steps get the placeholder look.
                if (stepEntity.showStatus == -2) {
                    if (position == 0) {
                        if (stepEntity.cardMoney > 0) {
                            dataViewHolder.layoutCard.setVisibility(View.VISIBLE);
                            dataViewHolder.tv_card.setText("奖励卡已+"+StringUtil.splitNumber(stepEntity.cardMoney,1));
                            dataViewHolder.tvPrice.setText("+"+StringUtil.splitNumber(stepEntity.cardMoney + stepEntity.reward,2));
                        } else {
                            dataViewHolder.layoutCard.setVisibility(View.INVISIBLE);
                        }
                        dataViewHolder.tvTag.setBackgroundResource(R.drawable.shape_task_tag_white);
                        dataViewHolder.tvTag.setTextColor(mActivity.getResources().getColor(R.color.white));

                        dataViewHolder.tvDes.setText(stepEntity.describle);
                        dataViewHolder.tvStatus.setSelected(true);
                        dataViewHolder.tvStatus.setText("可进行");
                        dataViewHolder.tvDate.setSelected(true);
                        dataViewHolder.llTop.setSelected(true);
                    } else {
                        // Later locked steps hide the real description behind a placeholder and
                        // drop the reward-card row.
                        dataViewHolder.layoutCard.setVisibility(View.INVISIBLE);
                        dataViewHolder.tvTag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                        dataViewHolder.tvTag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));

                        dataViewHolder.tvDes.setText("解锁后查看");
                        dataViewHolder.tvStatus.setSelected(false);
                        dataViewHolder.tvStatus.setText("未解锁");
                        dataViewHolder.tvDate.setSelected(false);
                        dataViewHolder.llTop.setSelected(false);
                    }
                
                } else {
                    // Every status other than -2, 2 and 3, including -1, 0 and 1, falls through to
                    // the available look.
                    if (stepEntity.cardMoney > 0) {
                        dataViewHolder.layoutCard.setVisibility(View.VISIBLE);
                        dataViewHolder.tv_card.setText("奖励卡已+"+StringUtil.splitNumber(stepEntity.cardMoney,1));
                        dataViewHolder.tvPrice.setText("+"+StringUtil.splitNumber(stepEntity.cardMoney + stepEntity.reward,2));
                    } else {
                        dataViewHolder.layoutCard.setVisibility(View.INVISIBLE);
                    }
                    dataViewHolder.tvTag.setBackgroundResource(R.drawable.shape_task_tag_white);
                    dataViewHolder.tvTag.setTextColor(mActivity.getResources().getColor(R.color.white));

                    dataViewHolder.tvDes.setText(stepEntity.describle);
                    dataViewHolder.tvStatus.setSelected(true);
                    dataViewHolder.tvStatus.setText("可进行");
                    dataViewHolder.tvDate.setSelected(true);
                    dataViewHolder.llTop.setSelected(true);
                }
            }

            // The click does nothing for locked or completed steps. Otherwise it shows a toast
            // only when tabName contains the bronze label.
            dataViewHolder.llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stepEntity.showStatus == -2 || stepEntity.showStatus == 2 || stepEntity.showStatus == 3) {
                    }else{
                        if (stepEntity.tabName.contains("铜牌")) {
                            MiscUtil.toastShortShow(mActivity, "当天为铜牌任务，无法用于签到和一元提现，请知悉～");
                        }
                    }
                }
            });
            // The position is captured at bind time and passed unchanged to the listener. No
            // listener means the click is ignored.
            dataViewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Set from outside and read on each row click. It may stay null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * onCreateViewHolder assigns these private fields directly, which Java allows because
     * DataViewHolder is an inner class of the adapter.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;

        private LinearLayout llTop;
        private View viewLeft;
        private TextView tvDate;
        private TextView tvDes;
        private TextView tvPrice;
        private TextView tvStatus;
        private TextView tvTag;
        private LinearLayout layoutCard;
        private TextView tv_card;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
