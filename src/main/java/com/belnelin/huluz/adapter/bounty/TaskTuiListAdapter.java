/*
 * Binds a list of task entities into RecyclerView rows built from ListItemBinding. Each row is
 * drawn either as finished, with the reward shown as credited, or as pending, with a numbered step
 * and its reward texts. onCreateViewHolder inflates a binding and wraps it in a TaskViewHolder,
 * and both onBindViewHolder overloads pass the entity at the position, plus the position, to
 * TaskViewHolder.bind. The holder keeps the last bound entity and position, and its click handler
 * reads them: the action area reports to the listener given to the constructor, and the content
 * area follows the entity's jumpData only while the task is unfinished.
 */
package com.belnelin.huluz.adapter.bounty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.R;
import com.belnelin.huluz.activity.callback.TaskTuiClickListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ListItemBinding;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;

import java.util.List;

public class TaskTuiListAdapter extends EntityAdapter<TaskTuiListEntity> {

    /**
     * May be null; onClick checks it before each call, so a null listener makes action-area taps
     * do nothing.
     */
    private TaskTuiClickListener listener;

    public TaskTuiListAdapter(Activity activity, TaskTuiClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            // items comes from EntityAdapter. bind also stores the position, and later clicks
            // report that stored position.
            viewHolder.bind(items.get(position), position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemBinding binding = ListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        return new TaskViewHolder(binding);
    }

    /**
     * Both branches end in the same full bind. An empty payload list delegates to the two-argument
     * overload, and a non-empty one rebinds the same way, so partial updates get no cheaper path.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof TaskViewHolder) {
                TaskViewHolder viewHolder = (TaskViewHolder) holder;
                viewHolder.bind(items.get(position), position);
            }
        }
    }

    /**
     * The constructor passes the holder itself to setOnClickListener for the content and action
     * areas, so it must be a View.OnClickListener. onClick tells the two areas apart by view id.
     */
    public class TaskViewHolder extends PagerViewHolder {
        private ListItemBinding binding;
        private int position;
        private TaskTuiListEntity entity;

        public TaskViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.itemContent.setOnClickListener(this);
            binding.actionLayout.setOnClickListener(this);
        }

        @SuppressLint("DefaultLocale")
        protected void bind(Object item, int pos) {
            // A null item returns before anything is stored, so a recycled holder keeps the
            // previous row's views, entity and click target.
            if (item == null) {
                return;
            }
            position = pos;
            entity = (TaskTuiListEntity) item;
            // Blank logo or title values leave whatever the recycled views already showed.
            if (StringUtil.isNotBlank(entity.logo)) {
                ImageLoader2.load(binding.avatar, Uri.parse(entity.logo));
            }
            if (StringUtil.isNotBlank(entity.title)) {
                binding.tvTitle.setText(entity.title);
            }
            // The two branches set the selection and visibility of the shared views in opposite
            // ways, so a recycled holder can switch between finished and pending. Hiding
            // itemContent here also blocks its jump click for finished tasks.
            if (entity.isFinsh) {
                binding.actionLayout.setSelected(true);
                binding.button2Text.setSelected(true);
                binding.button2Text.setText("已领取");
                binding.orderTitleRight.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.GONE);
                binding.itemContent.setVisibility(View.INVISIBLE);
                binding.layoutLeft.setSelected(true);
                binding.layoutLeft.setSelected(true);
                binding.orderStatusIcon.setVisibility(View.VISIBLE);
                binding.orderTitleLeft.setVisibility(View.GONE);
                if (StringUtil.isNotBlank(entity.adStepName)) {
                    binding.orderTitle.setText(entity.adStepName);
                }
                // The credited amount is the sum of both reward fields. For example, reward 1.5
                // plus newReward 0.25 gives 1.75, formatted with precision 2.
                binding.orderTitleRight.setText(String.format("任务奖励%s元已入账", StringUtil.formatFloatGrouped(entity.reward + entity.newReward , 2)));
            } else {
                binding.actionLayout.setSelected(false);
                binding.button2Text.setText("去试玩");
                binding.button2Text.setSelected(false);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.orderTitleRight.setVisibility(View.GONE);
                binding.itemContent.setVisibility(View.VISIBLE);
                binding.layoutLeft.setSelected(false);
                binding.orderStatusIcon.setVisibility(View.GONE);
                binding.orderTitleLeft.setVisibility(View.VISIBLE);

                // Shows a 1-based step number: position 0 displays "1".
                binding.orderTitleLeft.setText(String.format("%d", pos+1));
                // Pending entities need a non-null step, because comment, addition and reward are
                // read from it without a check.
                if (StringUtil.isNotBlank(entity.step.comment)) {
                    binding.orderTitle.setText(entity.step.comment);
                }

                float addition = entity.step.addition;
                // Only a positive addition shows nameText. Zero or less hides it. controlText shows
                // step.reward either way.
                if (addition > 0) {
                    binding.nameText.setText(String.format("奖励卡已+%s元", StringUtil.formatFloatGrouped(addition, 2)));
                    binding.nameText.setVisibility(View.VISIBLE);
                    binding.controlText.setText(String.format("奖励%s元", StringUtil.formatFloatGrouped(entity.step.reward, 2)));
                } else {
                    binding.nameText.setVisibility(View.GONE);
                    binding.controlText.setText(String.format("奖励%s元", StringUtil.formatFloatGrouped(entity.step.reward, 2)));
                }
            }
        }

        /**
         * Uses the entity and position from the latest bind. Action-area taps reach the listener
         * whether or not the task is finished. Content taps open jumpData only for unfinished
         * tasks with non-blank jumpData, through the adapter's activity.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.action_layout) {
                if (listener != null && entity != null) {
                    listener.onTaskTuiClick(entity, position);
                }
            } else if (v.getId() == R.id.item_content) {
                if (entity != null && !entity.isFinsh) {
                    if (StringUtil.isNotBlank(entity.jumpData)) {
                        ActivityNavigator.handleJumpData(activity, entity.jumpData, "");
                    }
                }
            }
        }
    }
}
