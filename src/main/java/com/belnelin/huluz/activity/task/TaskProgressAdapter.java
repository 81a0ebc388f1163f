/*
 * Shows a task's upload steps as a vertical timeline in a RecyclerView, one row for each
 * TaskUploadStepEntity in the base adapter's mDatas. onCreateViewHolder inflates the timeline row
 * for view type 0, and onBindViewHolder passes each such row to DataViewHolder.bindData. bindData
 * styles the row by the step's status, then calls setGoneLine to trim the connector lines at the
 * ends of the list. The holders share the adapter's public fields: mTaskEntity must be set through
 * setTaskEntity before a tap can open the task detail, and view is pointed at the root of a status
 * 2 row so getViewPos can return it.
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

import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

public class TaskProgressAdapter extends BaseRcAdapter<TaskUploadStepEntity> {

    /**
     * Root view of the most recently bound row whose step has status 2; it stays null until such a
     * row is bound, and a later status 2 bind replaces it.
     */
    public View view;
    /**
     * True only while GotoManager.toTaskDetail is running from a row click, so a click made during
     * that call does not start a second navigation.
     */
    public boolean isOpen;
    /**
     * Task opened by a row click; while it is null, taps on rows do nothing.
     */
    public TaskEntity mTaskEntity;

    public TaskProgressAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the timeline row; every other type is built by BaseRcAdapter, and
        // onBindViewHolder sends those holders back to the base as well.
        if (viewType == 0) {
            View itemView = mLayoutInflater.inflate(R.layout.item_task_cpa_timezhou, parent, false);
            return new DataViewHolder(itemView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check is on the holder class rather than the view type, so any holder made by the
        // base adapter is bound by the base adapter.
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bindData(mDatas.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout v_root;
        public LinearLayout ll_bg;
        public TextView tv_dot;
        public TextView tv_money;
        public TextView tv_des;
        public TextView tv_date, tv_yuan;
        public TextView tvTopLine, tvBottomLine;
        public ImageView img_hot;
        public LinearLayout ll_hot;
        public TextView tv_hot_line_top, tv_hot_line_bottom;
        public TextView tvRight,tvtag;
        public TaskUploadStepEntity entity;
        public LinearLayout layoutCard;
        public TextView tvCard;

        public DataViewHolder(View itemView) {
            super(itemView);
            v_root = (RelativeLayout) itemView.findViewById(R.id.v_root);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            tv_dot = (TextView) itemView.findViewById(R.id.tvDot);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tvBottomLine = (TextView) itemView.findViewById(R.id.tvBottomLine);
            tvTopLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            img_hot = (ImageView) itemView.findViewById(R.id.img_hot);
            ll_hot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
            tv_hot_line_top = (TextView) itemView.findViewById(R.id.tv_hot_line_top);
            tv_hot_line_bottom = (TextView) itemView.findViewById(R.id.tv_hot_line_bottom);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tvtag = (TextView) itemView.findViewById(R.id.tv_tag);
            tvRight = (TextView) itemView.findViewById(R.id.tv_right);
            // The bold number typeface is set once when the holder is created, so rebinding with
            // new data keeps it.
            CommManager.setNumTypeBold(mActivity, tv_money);

            layoutCard = (LinearLayout) itemView.findViewById(R.id.layout_card);
            tvCard = (TextView) itemView.findViewById(R.id.tv_card);

            // The whole row is clickable, and onClick decides from the bound entity whether
            // anything happens.
            itemView.setOnClickListener(this);
        }

        /**
         * The position is used only by setGoneLine to decide which end connectors to hide. A null
         * entry leaves the row exactly as it was last bound.
         */
        public void bindData(Object data, int position) {
            entity = (TaskUploadStepEntity) data;
            if (entity != null) {
                // Holders are recycled, so the right-hand label and the reward card are hidden
                // first and only the status 2 branch shows them again.
                tvRight.setVisibility(View.GONE);
                tv_money.setText("+" + StringUtil.splitNumber(entity.reward, 1));

                layoutCard.setVisibility(View.GONE);
                // Status 1 is shown as "已完成": dark text and a dark tag, with img_hot visible and
                // selected instead of the ll_hot marker.
                if (entity.status == 1) {
                    ll_bg.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);
                    tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_FF752F));
                    tv_yuan.setTextColor(mActivity.getResources().getColor(R.color.commen_FF752F));

                    tv_des.setTextColor(mActivity.getResources().getColor(R.color.black));
                    img_hot.setSelected(true);
                    img_hot.setVisibility(View.VISIBLE);
                    ll_hot.setVisibility(View.GONE);
                    tv_date.setSelected(false);
                    tv_des.setText("已完成");

                    // stepType 0, 1 and 2 map to the tag texts "金牌", "银牌" and "铜牌"; every status
                    // branch repeats this mapping and only changes the tag's colours.
                    switch (entity.stepType) {
                        case 0:
                            tvtag.setText("金牌");
                            break;
                        case 1:
                            tvtag.setText("银牌");
                            break;
                        case 2:
                            tvtag.setText("铜牌");
                            break;
                    }
                    tvtag.setBackgroundResource(R.drawable.shape_task_tag_black);
                    tvtag.setTextColor(mActivity.getResources().getColor(R.color.black));
                } else if (entity.status == 0) {
                    ll_bg.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);

                    tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    tv_yuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    img_hot.setSelected(false);
                    tv_des.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    img_hot.setVisibility(View.VISIBLE);
                    ll_hot.setVisibility(View.GONE);
                    tv_date.setSelected(false);
                    tv_des.setText("已过期");

                    switch (entity.stepType) {
                        case 0:
                            tvtag.setText("金牌");
                            break;
                        case 1:
                            tvtag.setText("银牌");
                            break;
                        case 2:
                            tvtag.setText("铜牌");
                            break;
                    }
                    tvtag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tvtag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                } else if (entity.status == 3) {
                    ll_bg.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);

                    tv_money.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    tv_yuan.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    tv_des.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                    tv_dot.setSelected(false);
                    img_hot.setVisibility(View.GONE);
                    ll_hot.setVisibility(View.VISIBLE);
                    tv_date.setSelected(false);
                    tv_des.setText("未开始");
                    switch (entity.stepType) {
                        case 0:
                            tvtag.setText("金牌");
                            break;
                        case 1:
                            tvtag.setText("银牌");
                            break;
                        case 2:
                            tvtag.setText("铜牌");
                            break;
                    }
                    tvtag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tvtag.setTextColor(mActivity.getResources().getColor(R.color.commen_999999));
                } else if (entity.status == 2) {
                    // Recorded so that getViewPos can hand the adapter's owner the row that is
                    // currently available.
                    view = v_root;
                    // When a reward card applies, the amount shown includes it. For example,
                    // reward 3 and cardMoney 1 set tv_money to "+" plus splitNumber(4, 2), and
                    // tvCard shows the card part alone using one-argument precision 1.
                    if (entity.cardMoney > 0) {
                        tv_money.setText("+" + StringUtil.splitNumber(entity.reward + entity.cardMoney, 2));

                        layoutCard.setVisibility(View.VISIBLE);
                        tvCard.setText("奖励卡已+" + StringUtil.splitNumber(entity.cardMoney, 1));
                    } else {
                        layoutCard.setVisibility(View.GONE);
                    }
                    ll_bg.setBackgroundResource(R.drawable.shape_task_cpa_pross);

                    tv_money.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv_yuan.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv_des.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tv_dot.setSelected(false);
                    img_hot.setVisibility(View.GONE);
                    ll_hot.setVisibility(View.VISIBLE);
                    tv_date.setSelected(true);
                    tv_des.setText("可进行");

                    switch (entity.stepType) {
                        case 0:
                            tvtag.setText("金牌");
                            break;
                        case 1:
                            tvtag.setText("银牌");
                            break;
                        case 2:
                            tvtag.setText("铜牌");
                            break;
                    }
                    tvtag.setBackgroundResource(R.drawable.shape_task_tag_white);
                    tvtag.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvRight.setVisibility(View.VISIBLE);

                }
                // stepTime is shown as given; onClick also compares it with "今天" to decide whether
                // the row opens the task.
                tv_date.setText(entity.stepTime);
                // Must run after the status branches, because setGoneLine reads the img_hot
                // visibility that they just set.
                setGoneLine(position);
            }
        }

        /**
         * Hides the connector ends so the timeline does not stick out past the first and last
         * rows. INVISIBLE keeps a line's space in the layout, while GONE removes it. The hot lines
         * next to ll_hot are hidden completely (GONE) whenever img_hot is showing.
         */
        private void setGoneLine(int position) {
            // A single row needs no connectors: the top line stays INVISIBLE to hold its place and
            // the bottom line is removed.
            if (mDatas.size() == 1) {
                if (img_hot.getVisibility() == View.VISIBLE) {
                    tvTopLine.setVisibility(View.INVISIBLE);
                    tvBottomLine.setVisibility(View.GONE);

                    tv_hot_line_top.setVisibility(View.GONE);
                    tv_hot_line_bottom.setVisibility(View.GONE);
                } else {
                    tvTopLine.setVisibility(View.INVISIBLE);
                    tvBottomLine.setVisibility(View.GONE);

                    tv_hot_line_top.setVisibility(View.INVISIBLE);
                    tv_hot_line_bottom.setVisibility(View.GONE);
                }
            } else {
                // The first of several rows keeps only its bottom connectors.
                if (position == 0) {
                    if (img_hot.getVisibility() == View.VISIBLE) {
                        tvTopLine.setVisibility(View.INVISIBLE);
                        tvBottomLine.setVisibility(View.VISIBLE);

                        tv_hot_line_top.setVisibility(View.GONE);
                        tv_hot_line_bottom.setVisibility(View.GONE);
                    } else {
                        tvTopLine.setVisibility(View.INVISIBLE);
                        tvBottomLine.setVisibility(View.VISIBLE);

                        tv_hot_line_top.setVisibility(View.INVISIBLE);
                        tv_hot_line_bottom.setVisibility(View.VISIBLE);
                    }
                } else if (position == mDatas.size() - 1) {
                    if (img_hot.getVisibility() == View.VISIBLE) {
                        tvTopLine.setVisibility(View.VISIBLE);
                        tvBottomLine.setVisibility(View.INVISIBLE);

                        tv_hot_line_top.setVisibility(View.GONE);
                        tv_hot_line_bottom.setVisibility(View.GONE);
                    } else {
                        tvTopLine.setVisibility(View.VISIBLE);
                        tvBottomLine.setVisibility(View.INVISIBLE);

                        tv_hot_line_top.setVisibility(View.VISIBLE);
                        tv_hot_line_bottom.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvTopLine.setVisibility(View.VISIBLE);
                    tvBottomLine.setVisibility(View.VISIBLE);

                    tv_hot_line_top.setVisibility(View.VISIBLE);
                    tv_hot_line_bottom.setVisibility(View.VISIBLE);
                }
            }


        }

        /**
         * Both branches need mTaskEntity and a bound entity; status 1 and status 0 rows, and
         * status 2 rows dated other than "今天", ignore the tap.
         */
        @Override
        public void onClick(View v) {
            // Only today's available step opens the task detail; not-yet-started steps show a hint
            if (mTaskEntity != null && !isOpen && entity != null && entity.stepTime.equals("今天") && entity.status == 2) {
                // The flag is cleared straight after the call returns, so it only blocks re-entry
                // during the call itself.
                isOpen = true;
                GotoManager.toTaskDetail(mActivity, mTaskEntity, "");
                isOpen = false;
            } else if (mTaskEntity != null && entity != null && entity.status == 3) {
                MiscUtil.toastShortShow(mActivity, "任务还未开始～");
            }
        }
    }

    /**
     * Must be called before rows are clicked, and it can be called again to point the clicks at a
     * different task. It does not refresh rows that are already bound.
     */
    public void setTaskEntity(TaskEntity mTaskEntity) {
        this.mTaskEntity = mTaskEntity;
    }

    /**
     * Returns the root of the last status 2 row that was bound, or null if no such row has been
     * bound yet.
     */
    public View getViewPos() {
        return view;
    }
}
