/*
 * Lists daily tasks with a claim-status button, a reward figure and a progress fraction. Tapping
 * the row box calls the listener's header callback. Tapping the action area first records an
 * analytics event and then, depending on status, broadcasts a request to switch to the CPL screen
 * for status -1 or passes the task to the listener for status 0. The listener can be set through
 * either the public field or setListener.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TodayDailyEntity;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

// 日常任务列表显示
public class TodayDailyAdapter extends EntityAdapter<TodayDailyEntity> {
    /**
     * Public and also settable through setListener; every callback is skipped while it is null.
     */
    public DailyTaskListener listener;
    public TodayDailyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DailyHolder) {
            ((DailyHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_daily_list, parent, false);
            return new DailyHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * A single daily-task row. The same holder handles clicks on both the outer box and the action
     * area.
     */
    public class DailyHolder extends PagerViewHolder{
        private LinearLayout rootLayout,clickLayout;
        private View divider;
        private ImageView iconView;
        private TextView titleView,descView,actionView,rewardView,progressView,hintView;
        private TodayDailyEntity daily;
        public DailyHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout_box);
            // Both click targets route to this holder's onClick, which tells them apart by view
            // ID.
            rootLayout.setOnClickListener(this);
            divider = itemView.findViewById(R.id.daily_bottom_divider);
            clickLayout = itemView.findViewById(R.id.layout_more_container);
            clickLayout.setOnClickListener(this);
            iconView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.daily_task_title);
            descView = itemView.findViewById(R.id.tv_des);
            actionView = itemView.findViewById(R.id.tv_action);
            rewardView = itemView.findViewById(R.id.tv_status);
            TaskDialogHelper.getInstance().setDinTypeface(activity, rewardView);
            progressView = itemView.findViewById(R.id.progress_text);
            TaskDialogHelper.getInstance().setDinTypeface(activity, progressView);
            hintView = itemView.findViewById(R.id.daily_task_subtitle);
            // The header title and hint are fixed text set once, not taken from the data.
            titleView.setText("日常任务");
            hintView.setText(" (拿到奖励的任务才算有效）");
        }

        protected void bind(Object item, int position) {
            if (item != null) {
                daily = (TodayDailyEntity) item;
                // The bottom divider shows on the first row only.
                if(position == 0){
                    divider.setVisibility(View.VISIBLE);
                }else{
                    divider.setVisibility(View.GONE);
                }
                // Status 0 shows "领取" (claim), 1 shows "已领取" (claimed) in the selected style, and
                // -1 shows "前往" (go). Other values keep the recycled row's text.
                switch (daily.status){
                    case 0:
                        actionView.setSelected(false);
                        actionView.setText("领取");
                        break;
                    case 1:
                        actionView.setSelected(true);
                        actionView.setText("已领取");
                        break;
                    case -1:
                        actionView.setText("前往");
                        actionView.setSelected(false);
                        break;
                }

                if(StringUtil.isNotBlank(daily.description)){
                    descView.setText(daily.description);
                }else{
                    descView.setText("");
                }
                // The reward is turned into text by concatenation, with no formatting.
                rewardView.setText(""+daily.reward);
                // Type 1 shows whole numbers by truncation, so 2.7 of 5 displays as "2/5". Type 2
                // uses two grouped decimals and marks the icon selected. Other types leave the
                // progress text unchanged.
                if(daily.type == 1){
                    progressView.setText(((int)daily.alreadyDoneNum)+"/"+((int)daily.requiretTotalNum));
                    iconView.setSelected(false);
                }else if(daily.type == 2){
                    iconView.setSelected(true);
                    progressView.setText(StringUtil.formatFloatGrouped(daily.alreadyDoneNum, 2)+"/"+StringUtil.formatFloatGrouped(daily.requiretTotalNum, 2));
                }
            }
        }

        /**
         * Taps on the box reach the header callback whether or not a task is bound. Taps on the
         * action area need a bound task.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_box:
                    if(listener != null){
                        listener.onHeaderClick();
                    }
                    break;
                case R.id.layout_more_container:
                    if(daily != null){
                        // The event name joins the task's type and required total, for example
                        // "daily_1_" followed by the total.
                        AnalyticsHelper.recordEvent(activity, "daily_"+daily.type+"_"+daily.requiretTotalNum);
                        int status = daily.status;
                        if(status == -1){
                            // Status -1 sends an app-wide broadcast with the CPL action, status 0
                            // goes to the listener, and status 1 does nothing beyond the analytics
                            // event.
                            activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }else if(status == 0){
                            if(listener != null){
                                listener.onTaskClick(daily);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void setListener(DailyTaskListener listener){
        this.listener = listener;
    }
    /**
     * Callbacks for the daily list: one for taps on a row's box, one for claiming a pending task.
     */
    public interface DailyTaskListener{
        void onHeaderClick();
        void onTaskClick(TodayDailyEntity daily);
    }
}
