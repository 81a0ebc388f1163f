/*
 * Binds the rows of a task-step dialog, using the same item_dialog_answer_record layout as
 * AnswerRecordAdapter. View types 0 and 28 both build an UploadStepHolder, and any other type goes
 * to EntityAdapter. Each bind picks dividers from the row's place in items and shows the summed
 * reward. It then branches on status: 0 shows the unchecked begin icon, 1 shows the checked or
 * unchecked icon depending on selectedPosition, and 2 or 3 show the date instead of an icon.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

/**
 * 做任务步骤弹窗
 */
public class TaskUploadStepAdapter2 extends EntityAdapter<TaskUploadStepEntity> {

    /**
     * Adapter position drawn as checked; only status 1 rows read it, and only during a bind.
     */
    public int selectedPosition;

    public TaskUploadStepAdapter2(Activity activity, int selectedPosition) {
        super(activity);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 28 share one layout and one holder, so both get the same binding below.
        if (viewType == 0 || viewType == 28) {
            View view = inflater.inflate(R.layout.item_dialog_answer_record, parent, false);
            UploadStepHolder holder = new UploadStepHolder(view);
            holder.root = view.findViewById(R.id.view_main_item_root);
            holder.dateText = view.findViewById(R.id.tv_time);
            holder.moneyText = view.findViewById(R.id.tv_prize);
            holder.statusIcon = view.findViewById(R.id.iv_status);
            holder.dateLayout = view.findViewById(R.id.ll_date);
            holder.statusText = view.findViewById(R.id.tv_today);
            holder.topDivider = view.findViewById(R.id.view_2);
            holder.middleDivider = view.findViewById(R.id.view_4);
            holder.bottomDivider = view.findViewById(R.id.view_3);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadStepHolder) {

            UploadStepHolder h = (UploadStepHolder) holder;
            TaskUploadStepEntity entity = items.get(position);
            // A single-item list is handled first and shows only the top divider. Otherwise the
            // last row shows only the bottom divider, row 0 shows top and middle, and the rows in
            // between show only middle; with four items, for example, rows 1 and 2 show middle
            // only.
            if (position == items.size() - 1) {
                if (items.size() == 1) {
                    // 总数只一条
                    h.topDivider.setVisibility(View.VISIBLE);
                    h.middleDivider.setVisibility(View.GONE);
                    h.bottomDivider.setVisibility(View.GONE);
                } else {
                    h.topDivider.setVisibility(View.GONE);
                    h.bottomDivider.setVisibility(View.VISIBLE);
                    h.middleDivider.setVisibility(View.GONE);
                }
            } else if (position == 0) {
                h.topDivider.setVisibility(View.VISIBLE);
                h.middleDivider.setVisibility(View.VISIBLE);
                h.bottomDivider.setVisibility(View.GONE);
            } else {
                h.topDivider.setVisibility(View.GONE);
                h.bottomDivider.setVisibility(View.GONE);
                h.middleDivider.setVisibility(View.VISIBLE);
            }

            // Sum of the base, vip and new-user parts; for example 2.0 + 0.5 + 0 gives 2.5, which
            // is then formatted with 2 and given a leading plus.
            float reward = entity.reward + entity.vipAdd + entity.newAdd;
            h.moneyText.setText(String.format("+%s", StringUtil.formatFloatGrouped(reward, 2)));

            int status = entity.status;
            // Status 0 never uses the selection and never strikes the amount. Its tv_today label
            // appears only when todayTaskDone is 1, and the amount is always unselected.
            if (status == 0) {
                if (entity.todayTaskDone == 1) {
                    h.statusText.setSelected(false);
                    h.moneyText.setSelected(false);
                    h.statusText.setVisibility(View.VISIBLE);
                } else {
                    h.moneyText.setSelected(false);
                    h.statusText.setVisibility(View.GONE);
                }
                h.statusIcon.setImageResource(R.mipmap.icon_gift_state_begin_uncheck);
                h.dateLayout.setVisibility(View.GONE);
                h.statusIcon.setVisibility(View.VISIBLE);
            } else if (status == 1) {
                // For status 1, the chosen row gets a selected amount and the checked icon with no
                // label; other rows show the label only when todayTaskDone is 1.
                if (selectedPosition == position) {

                    h.moneyText.setSelected(true);
                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_check);

                    h.statusText.setVisibility(View.GONE);
                } else {

                    h.statusIcon.setImageResource(R.mipmap.icon_gift_state_uncheck);
                    if (entity.todayTaskDone == 1) {
                        h.moneyText.setSelected(false);
                        h.statusText.setSelected(false);
                        h.statusText.setVisibility(View.VISIBLE);
                    } else {
                        h.moneyText.setSelected(false);
                        h.statusText.setVisibility(View.GONE);
                    }
                }

                h.dateLayout.setVisibility(View.GONE);
                h.statusIcon.setVisibility(View.VISIBLE);
            } else if (status == 2 || status == 3) {

                // Status 2 and 3 rows ignore selection. When today's task is done, both the label
                // and the amount are selected; otherwise the amount is cleared. The date block
                // takes the icon's place.
                if (entity.todayTaskDone == 1) {
                    h.statusText.setSelected(true);
                    h.moneyText.setSelected(true);
                    h.statusText.setVisibility(View.VISIBLE);
                } else {
                    h.moneyText.setSelected(false);
                    h.statusText.setVisibility(View.GONE);
                }
                h.dateLayout.setVisibility(View.VISIBLE);
                // expCreateTime is shown with the pattern MM.dd.
                h.dateText.setText(TimeUtils.formatDate(entity.expCreateTime, "MM.dd"));
                h.statusIcon.setVisibility(View.GONE);
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the row views found in onCreateViewHolder; the constructor only passes the item view
     * up.
     */
    public class UploadStepHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView dateText;
        private TextView moneyText;
        private ImageView statusIcon;
        private LinearLayout dateLayout;
        private TextView statusText;
        private View topDivider;
        private View middleDivider;
        private View bottomDivider;

        public UploadStepHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
