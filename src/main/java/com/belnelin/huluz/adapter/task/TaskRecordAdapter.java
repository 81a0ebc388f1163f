/*
 * Shows a list of TaskRecordEntity rows, using one layout for view type 0 and leaving other types
 * to EntityAdapter. Binding turns each record's status, stepType and dataSource, along with its
 * four reward parts, into labels, a reward breakdown tag and a summed amount. A tap passes the
 * record to ActivityNavigator.handleJump. rewardText and totalReward are public fields that serve
 * as scratch space during binding, so they hold values from the last row that changed them, not
 * from any chosen row.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskRecordEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TaskRecordAdapter extends EntityAdapter<TaskRecordEntity> {
    /**
     * Rebuilt only when a status-1 row is bound. Binding a row with any other status leaves
     * whatever the last status-1 row left here.
     */
    public String rewardText = "";
    /**
     * Reset to 0 and summed again for every bound row.
     */
    public float totalReward = 0f;

    public TaskRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a record layout, and any other type goes to EntityAdapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_record, parent, false);
            TaskRecordViewHolder holder = new TaskRecordViewHolder(view);

            holder.rootView = view.findViewById(R.id.rl_task_root);
            holder.logoView = (SimpleDraweeView) view.findViewById(R.id.iv_ad_logo);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.amountView);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.earnView = (TextView) view.findViewById(R.id.tv_earn);

            holder.timeLayout = (LinearLayout) view.findViewById(R.id.layout_time);
            holder.rewardTagView = (TextView) view.findViewById(R.id.tv_reward_tag);
            holder.stepTypeView = (TextView) view.findViewById(R.id.tv_step_type);
            holder.stepNameView = (TextView) view.findViewById(R.id.tv_des);
            holder.sourceTagView = (TextView) view.findViewById(R.id.tv_source_tag);

            return holder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TaskRecordViewHolder) {
            TaskRecordViewHolder taskRecordViewHolder = (TaskRecordViewHolder) holder;
            final TaskRecordEntity entity = items.get(position);

            taskRecordViewHolder.titleView.setText(entity.title);
            // Clears the logo when it is blank, so a reused holder drops the previous record's
            // image.
            if (StringUtil.isNotBlank(entity.adLogo)) {
                ImageLoader2.load(taskRecordViewHolder.logoView, Uri.parse(entity.adLogo));
            } else {
                taskRecordViewHolder.logoView.setImageURI((Uri) null);
            }

            String statusText = "";
            // Status 1 marks the status view selected and builds the reward tag, while 0 and -1
            // hide the tag. Any other status leaves statusText empty and keeps the tag and
            // selected state the reused holder already had.
            switch (entity.status) {
                case 1:
                    taskRecordViewHolder.statusView.setSelected(true);
                    statusText = "已发放";
                    // Each positive reward part appends "+", a label and its amount, and the
                    // leading "+" is then dropped. For example, if only reward and vipReward are
                    // positive, the string becomes "+任务<reward>+VIP<vipReward>" and is shown
                    // without the first plus.
                    rewardText = "";

                    if (entity.reward > 0) {
                        rewardText += "+任务" + entity.reward;
                    }
                    if (entity.newReward > 0) {
                        rewardText += "+奖励卡" + entity.newReward;
                    }
                    if (entity.vipReward > 0) {
                        rewardText += "+VIP" + entity.vipReward;
                    }
                    if (entity.addReward > 0) {
                        rewardText += "+加成" + entity.addReward;
                    }
                    // Parts that are zero or negative add nothing. If all four are, the string
                    // stays empty and the tag is hidden.
                    if (StringUtil.isNotBlank(rewardText)) {
                        rewardText = rewardText.substring(1);
                    }
                    if (StringUtil.isNotBlank(rewardText)) {
                        taskRecordViewHolder.rewardTagView.setText(rewardText);
                        taskRecordViewHolder.rewardTagView.setVisibility(View.VISIBLE);
                    } else {
                        taskRecordViewHolder.rewardTagView.setVisibility(View.GONE);
                    }
                    break;

                case 0:
                    taskRecordViewHolder.rewardTagView.setVisibility(View.GONE);
                    taskRecordViewHolder.statusView.setSelected(false);
                    statusText = "待审核";
                    break;

                case -1:
                    taskRecordViewHolder.rewardTagView.setVisibility(View.GONE);
                    taskRecordViewHolder.statusView.setSelected(false);
                    statusText = "未通过";
                    break;
            }

            // Maps stepType to a bracketed label. Unknown values clear the text so a reused holder
            // does not keep an old label.
            switch (entity.stepType) {
                case 1:
                    taskRecordViewHolder.stepTypeView.setText("[银牌]");
                    break;

                case 2:
                    taskRecordViewHolder.stepTypeView.setText("[铜牌]");
                    break;

                case 3:
                    taskRecordViewHolder.stepTypeView.setText("[冲顶]");
                    break;

                case 0:
                    taskRecordViewHolder.stepTypeView.setText("[金牌]");
                    break;

                default:
                    taskRecordViewHolder.stepTypeView.setText("");
                    break;
            }

            // dataSource 1 always shows the source tag in its selected style. dataSource 0 shows
            // it unselected only when adDataType is 1, and any other value hides it.
            switch (entity.dataSource) {
                case 0:
                    if (entity.adDataType == 1) {
                        taskRecordViewHolder.sourceTagView.setVisibility(View.VISIBLE);
                        taskRecordViewHolder.sourceTagView.setSelected(false);
                    } else {
                        taskRecordViewHolder.sourceTagView.setVisibility(View.GONE);
                    }
                    break;

                case 1:
                    taskRecordViewHolder.sourceTagView.setVisibility(View.VISIBLE);
                    taskRecordViewHolder.sourceTagView.setSelected(true);
                    break;

                default:
                    taskRecordViewHolder.sourceTagView.setVisibility(View.GONE);
                    break;
            }

            // Concatenating with an empty string turns a null adStepName into the text "null"
            // instead of passing null to setText.
            taskRecordViewHolder.stepNameView.setText("" + entity.adStepName);

            // Only positive parts are added, so reward 2, newReward 0, vipReward 1 and addReward
            // -1 sum to 3. The total is shown for every status, even when the reward tag is
            // hidden.
            totalReward = 0f;
            if (entity.reward > 0) {
                totalReward += entity.reward;
            }
            if (entity.newReward > 0) {
                totalReward += entity.newReward;
            }
            if (entity.vipReward > 0) {
                totalReward += entity.vipReward;
            }
            if (entity.addReward > 0) {
                totalReward += entity.addReward;
            }
            taskRecordViewHolder.amountView.setText("+" + StringUtil.formatFloatGrouped(totalReward, 2));
            taskRecordViewHolder.statusView.setText(statusText);

            // The time row, which also shows the earned total to two decimals, appears only when
            // timeStr is non-blank.
            if (StringUtil.isNotBlank(entity.timeStr)) {
                taskRecordViewHolder.timeLayout.setVisibility(View.VISIBLE);
                taskRecordViewHolder.timeView.setText(entity.timeStr);
                taskRecordViewHolder.earnView.setText("赚了" + StringUtil.formatFloatGrouped(entity.totalEarn, 2) + "元");
            } else {
                taskRecordViewHolder.timeLayout.setVisibility(View.GONE);
            }

            // The click id uses the adapter position captured at bind time, not an id taken from
            // the record.
            taskRecordViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String clockId = "item_task_record_" + position;
                    ActivityNavigator.handleJump(activity, entity, clockId);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fields are assigned in onCreateViewHolder for view type 0.
     */
    public class TaskRecordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView logoView;
        private TextView titleView;
        private TextView amountView;
        private TextView statusView;
        private TextView timeView;
        private TextView earnView;

        private LinearLayout timeLayout;
        private TextView rewardTagView;
        private TextView stepTypeView;
        private TextView stepNameView;
        private TextView sourceTagView;

        public TaskRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
