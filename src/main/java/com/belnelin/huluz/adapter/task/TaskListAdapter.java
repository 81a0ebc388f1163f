/*
 * Drives the task list, which mixes four row kinds: a header with a progress count, task rows in
 * two layouts, and an expand/collapse toggle. A single expanded flag and an optional
 * TaskProgressListener sit on the adapter and are shared by every holder. The toggle flips the
 * flag and reports the new state to the listener, which decides what the list shows. Tapping a
 * pending task row routes by aim type, either to the navigator's ad-task handling or back to the
 * listener together with the row's progress view and position.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.TaskProgressListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskListAdapter extends EntityAdapter<TaskEntity>{
    /**
     * Read by the toggle holder to choose its label and arrow state. Both holders' click handlers
     * write it, and so does setExpanded.
     */
    private boolean expanded;
    /**
     * Optional; callbacks are skipped while it is null.
     */
    private TaskProgressListener listener;

    public void setListener(TaskProgressListener listener){
        this.listener = listener;
    }
    public TaskListAdapter(Activity activity) {
        super(activity);
    }
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    /**
     * A holder that is not one of the three custom kinds is bound by the base adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TaskItemHolder){
            ((TaskItemHolder)holder).bind(items.get(position), position);
        }else if(holder instanceof ExpandToggleHolder){
            ((ExpandToggleHolder)holder).bind(items.get(position), position);
        }else if(holder instanceof TaskTitleHolder){
            ((TaskTitleHolder)holder).bind(items.get(position), position);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }
    /**
     * View types 0 and 16 share TaskItemHolder but inflate different layouts, 17 is the toggle and
     * 18 the header; any other type is built by the base adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            return new TaskItemHolder(inflater.inflate(R.layout.item_task_list, parent, false));
        }else if(viewType == 17){
            return new ExpandToggleHolder(inflater.inflate(R.layout.item_expand_toggle, parent, false));
        }else if(viewType == 16){
            return new TaskItemHolder(inflater.inflate(R.layout.item_task_list_cpl, parent, false));
        }else if(viewType == 18){
            return new TaskTitleHolder(inflater.inflate(R.layout.item_task_title, parent, false));
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Header row showing the list's title and subtitle, plus either the today layout or a
     * finished-count progress label.
     */
    public class TaskTitleHolder extends PagerViewHolder{
        private TextView countView,titleView,subtitleView,progressView;
        private LinearLayout todayLayout;
        private TaskEntity task;
        public TaskTitleHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.daily_task_count);
            titleView = itemView.findViewById(R.id.daily_task_title);
            subtitleView = itemView.findViewById(R.id.daily_task_subtitle);
            progressView = itemView.findViewById(R.id.daily_task_progress);
            todayLayout = itemView.findViewById(R.id.layout_today);
            // The progress label uses the DIN typeface applied by the dialog helper.
            TaskDialogHelper.getInstance().setDinTypeface(activity, progressView);
        }

        protected void bind(Object item, int position) {
            if(item != null){
                task = (TaskEntity) item;
                // The count label always shows the fixed text "2", whatever the data.
                countView.setText("2");
                // A blank title clears the text from this recycled view's previous binding.
                if(StringUtil.isNotBlank(task.title)){
                    titleView.setText(task.title);
                }else{
                    titleView.setText("");
                }
                if(StringUtil.isNotBlank(task.subTitle)){
                    subtitleView.setVisibility(View.VISIBLE);
                    // The subtitle is wrapped in full-width parentheses.
                    subtitleView.setText("（"+task.subTitle+"）");
                }else{
                    // INVISIBLE rather than GONE keeps the subtitle's space, so the header layout
                    // does not shift.
                    subtitleView.setVisibility(View.INVISIBLE);
                }
                // When the today status is set, the today layout replaces the progress label.
                if(task.isTodayStatus){
                    todayLayout.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                }else{
                    todayLayout.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    // The denominator depends on the first item's taskType. For type 1 it is 3
                    // once the list has 5 or more items; otherwise it is the item count minus one,
                    // so 4 items give "n/3". For any other type it is always "/1".
                    if(items.get(0).taskType == 1){
                        if(items.size()>= 5){
                            progressView.setText(task.todayFinishNum +"/3");
                        }else{
                            progressView.setText(task.todayFinishNum +"/"+(items.size()-1));
                        }
                    }else{
                        progressView.setText(task.todayFinishNum+"/1");
                    }
                }
            }
        }

        /**
         * Flips the shared flag without telling the listener. The constructor registers no click
         * listener for this holder.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_expand_toggle:
                    if(expanded){
                        expanded = false;
                    }else{
                        expanded = true;
                    }
                    break;
            }
        }
    }
    /**
     * The row that expands or collapses the list; it shows only when the list has enough items.
     */
    public class ExpandToggleHolder extends PagerViewHolder {
        private View moreContainer;
        private LinearLayout toggleLayout;
        private TextView toggleText;
        private ImageView arrowIcon;

        public ExpandToggleHolder(View itemView) {
            super(itemView);
            moreContainer = itemView.findViewById(R.id.layout_more_container);
            toggleLayout = itemView.findViewById(R.id.layout_expand_toggle);
            toggleText = itemView.findViewById(R.id.toggle_text);
            arrowIcon = itemView.findViewById(R.id.iv_toggle_icon);
            toggleLayout.setOnClickListener(this);
        }

        protected void bind(Object item, int position) {
            // With fewer than 5 items the toggle's container is hidden, and the label and arrow
            // are left as they were.
            if(items.size() >= 5){
                moreContainer.setVisibility(View.VISIBLE);

                // The label reads "收起" (collapse) while expanded and "查看更多" (see more) otherwise,
                // and the arrow's selected state follows the flag.
                if(expanded){
                    toggleText.setText("收起");
                    arrowIcon.setSelected(true);
                }else{
                    toggleText.setText("查看更多");
                    arrowIcon.setSelected(false);
                }
            }else{
                moreContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Flips the shared flag and passes the new state to the listener. The adapter does not
         * rebind or refresh anything itself, so the listener has to update the list.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_expand_toggle:
                    if(expanded){
                        expanded = false;
                        if(listener != null){
                            listener.onTaskToggle(false);
                        }
                    }else{
                        expanded = true;
                        if(listener != null){
                            listener.onTaskToggle(true);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * A single task row: logo, title, subtitle, total income and an action area that depends on
     * the task's status.
     */
    public class TaskItemHolder extends PagerViewHolder{
        private SimpleDraweeView logoView;
        private TextView descView,titleView,statusView,incomeView;
        private MyProgressView progressView;
        private ImageView checkIcon;
        private LinearLayout actionLayout,root;
        private TaskEntity task;
        /**
         * Kept from bind so the click handler can give the listener the row's adapter position.
         */
        private int position;

        public TaskItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.layout_more_container);
            root.setOnClickListener(this);
            logoView = itemView.findViewById(R.id.iv_logo);
            descView = itemView.findViewById(R.id.tv_des);
            titleView = itemView.findViewById(R.id.tv_title);
            statusView = itemView.findViewById(R.id.tv_status);
            incomeView = itemView.findViewById(R.id.tv_income);
            actionLayout = itemView.findViewById(R.id.layout_action);
            progressView = itemView.findViewById(R.id.progress_view);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }

        protected void bind(Object item, int position) {
            if(item != null){
                this.position = position;
                task = (TaskEntity) item;

                if(StringUtil.isNotBlank(task.logo)){
                    ImageLoader2.load(logoView, Uri.parse(task.logo));
                }else{
                    // Clearing the image stops a recycled row from still showing the previous
                    // task's logo.
                    logoView.setImageURI((Uri) null);
                }
                if(StringUtil.isNotBlank(task.title)){
                    titleView.setText(task.title);
                }else{
                    titleView.setText("");
                }
                if(StringUtil.isNotBlank(task.subTitle)){
                    descView.setText(task.subTitle);
                }else{
                    descView.setText("");
                }
                // dataType 1 labels the button "前往" (go) and 2 labels it "打开" (open). Any other
                // value keeps whatever label the recycled view last had.
                if(task.dataType == 1){
                    progressView.setText("前往");
                }else if(task.dataType == 2){
                    progressView.setText("打开");
                }
                // Shows the total income with two decimals, grouped, and prefixed with "+".
                incomeView.setText("+"+StringUtil.formatFloatGrouped(task.incomeAll, 2)+"元");

                // Status 1 is done, 0 is pending and -1 is failed. Any other status leaves the
                // visibility of the action area, check icon and progress view as the previous
                // binding set it.
                switch (task.status){
                    case 1: // 任务已完成
                        actionLayout.setVisibility(View.VISIBLE);
                        checkIcon.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        statusView.setText("不要卸载，明天再来拿奖励～");
                        break;
                    case 0:
                        actionLayout.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        // Pending rows show the reward amount as their status text.
                        statusView.setText("奖励+"+ StringUtil.formatFloatGrouped(task.incomeAll, 2)+"元");
                        break;
                    case -1:// 已失败
                        actionLayout.setVisibility(View.VISIBLE);
                        checkIcon.setVisibility(View.GONE);
                        // On a failed row the income label is replaced by the text "已失败" (failed).
                        incomeView.setText("已失败");
                        progressView.setVisibility(View.GONE);
                        statusView.setText("奖励+"+ StringUtil.formatFloatGrouped(task.incomeAll, 2)+"元");
                        break;
                }
            }
        }

        /**
         * Only taps on the row's container are handled, and only for bound tasks with status 1 or
         * 0. Failed tasks do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_more_container:
                    if(task == null){
                        return;
                    }
                    switch (task.status){
                        case 1:
                            // Completed tasks only get a toast saying the task is already done.
                            ToastUtil2.showNonEmptyMessage(activity, "此任务已经完成了");
                            break;
                        case 0:
                            // Aim types 7, 6 and 1 go straight to the navigator's ad-task
                            // handling.
                            if(task.aimType == 7 || task.aimType == 6 || task.aimType == 1){
                                ActivityNavigator.handleAdTask(activity, task, "");
                            }else if(task.aimType == 5 || task.aimType == 9 || task.aimType == 11){
                                if(listener != null){
                                    Logger.error("广告数据", task.adId+"+"+task.title);
                                    listener.onTaskProgress(task, progressView, position);
                                }
                            }else if(task.aimType == 10 || task.aimType == 13 || task.aimType == 12){
                                // 已安装时交给监听处理
                                if(StringUtil.isNotBlank(task.packageId) && TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)){
                                    if(listener != null){
                                        Logger.error("广告数据", task.adId+"+"+task.title);
                                        listener.onTaskProgress(task, progressView, position);
                                    }
                                }else{
                                    ActivityNavigator.handleAdTask(activity, task, "");
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    }
}
