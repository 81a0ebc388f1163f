/*
 * Binds task entries to rows of a RecyclerView list. onCreateViewHolder inflates the task row for
 * view type 0 and caches its child views in a TaskViewHolder. onBindViewHolder then fills those
 * views from the TaskEntity at the same position in the items list inherited from EntityAdapter.
 * Tapping a row passes the task to ActivityNavigator.handleAdTask along with a tag built from its
 * adId. Holders of any other type are created and bound by EntityAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskCplTagEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class TaskAdapter extends EntityAdapter<TaskEntity> {

    public TaskAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TaskViewHolder) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            final TaskEntity task = items.get(position);

            // Shows "剩余N天" (N days remaining) straight from remainDay, with no check on its value.
            viewHolder.remainDayText.setText("剩余"+task.remainDay+"天");

            // An issueNO of 0 shows the title alone; otherwise the number and 期 are appended, so
            // title "X" with issueNO 3 shows "X3期".
            if(task.issueNO == 0) {
                viewHolder.titleText.setText(task.title);
            }
            else {
                viewHolder.titleText.setText(task.title + task.issueNO + "期");
            }
            viewHolder.subtitleText.setText(task.subTitle);
            viewHolder.incomeText.setText("+" + StringUtil.formatFloatGrouped(task.incomeAll, 2));
            Logger.error("图片地址",task.logo);
            ImageLoader2.load(viewHolder.logo, Uri.parse(task.logo));
            viewHolder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The same string is stored as the clicked view's tag and passed to
                    // handleAdTask, so both carry one identifier per adId, e.g. adId 12 gives
                    // "task_cpl_item_12".
                    String tag = "task_cpl_item_" + task.adId;
                    v.setTag(tag);
                    ActivityNavigator.handleAdTask(activity, task, tag);
                }
            });

            // Visibility is set in both branches because holders are reused; a task without
            // typeName must hide a tag left visible by the task shown earlier.
            if (TextUtils.isEmpty(task.typeName)){
                viewHolder.tagText.setVisibility(View.GONE);
            }else{
                viewHolder.tagText.setVisibility(View.VISIBLE);
                viewHolder.tagText.setText(task.typeName);
            }
            Logger.error("position",position+"");
            // labelJson is expected to be a JSON array of TaskCplTagEntity, each becoming one
            // coloured chip in tagContainer; blank or empty input hides the row of chips.
            if (StringUtil.isNotBlank(task.labelJson)){
                viewHolder.tagContainer.setVisibility(View.VISIBLE);
                try {
                    List<TaskCplTagEntity> taskCplTagEntities = JSON.parseArray(task.labelJson, TaskCplTagEntity.class);
                    if (taskCplTagEntities != null && taskCplTagEntities.size() > 0) {
                        // Clears chips left from the last task this recycled holder showed;
                        // without it, chips would pile up on every rebind.
                        viewHolder.tagContainer.removeAllViews();
                        for (int i = 0; i < taskCplTagEntities.size(); i++) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.item_task_cpl_tag, null);
                            TextView tv = (TextView) view.findViewById(R.id.tv_tag);
                            // Each chip gets its own rounded background so colours don't bleed
                            // between chips; setCornerRadius takes pixels, so 5 is not scaled for
                            // screen density.
                            GradientDrawable pDrawable = new GradientDrawable();
                            pDrawable.setCornerRadius(5);
                            pDrawable.setColor(Color.parseColor(taskCplTagEntities.get(i).color));
                            tv.setBackgroundDrawable(pDrawable);
                            tv.setText(taskCplTagEntities.get(i).content);
                            viewHolder.tagContainer.addView(view);
                        }
                    }else{
                        viewHolder.tagContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure, such as malformed JSON or a colour string that Color.parseColor
                    // rejects, hides the whole chip row; chips added before the failure stay in
                    // the container but are not visible.
                    viewHolder.tagContainer.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }else{
                viewHolder.tagContainer.setVisibility(View.GONE);
            }
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the task row; the typeface and bold helpers run once per holder
        // here, not on every bind.
        if(viewType == 0) {
            View v = inflater.inflate(R.layout.item_cpl_task, parent, false);
            TaskViewHolder viewHolder = new TaskViewHolder(v);
            viewHolder.container = v.findViewById(R.id.view_container);
            viewHolder.titleText = (TextView) v.findViewById(R.id.tv_title);
            viewHolder.logo = (SimpleDraweeView) v.findViewById(R.id.iv_logo);
            viewHolder.subtitleText = (TextView) v.findViewById(R.id.tv_left);
            viewHolder.incomeText = (TextView) v.findViewById(R.id.tv_right);
            TaskDialogHelper.getInstance().setDinTypeface(activity,viewHolder.incomeText);
            viewHolder.tagText = (TextView) v.findViewById(R.id.tv_typename);
            TaskDialogHelper.getInstance().setBoldText(viewHolder.tagText);
            viewHolder.remainDayText = (TextView) v.findViewById(R.id.tv_remain_day);
            viewHolder.tagContainer = (LinearLayout) v.findViewById(R.id.ll_tag_container);
            return viewHolder;
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById calls; the fields are
     * filled by onCreateViewHolder, not by the constructor.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private SimpleDraweeView logo;
        private TextView titleText;
        private TextView subtitleText;
        private TextView incomeText;
        private TextView tagText;

        private TextView remainDayText;

        private LinearLayout tagContainer;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }
    }
}
