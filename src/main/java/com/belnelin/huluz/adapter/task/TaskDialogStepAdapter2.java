/*
 * Binds task steps into rows of view type 0, each showing a reward, a medal-style label followed
 * by the step comment, and a today marker. TaskDialogStepViewHolder looks up its views once, and
 * its bind method styles the comment with spans, bold or normal according to showThis. Other view
 * types go to EntityAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskDialogStep;
import com.belnelin.huluz.widget.RoundBackgroundSpan;

public class TaskDialogStepAdapter2 extends EntityAdapter<TaskDialogStep> {
    /**
     * Scratch label shared by every holder of this adapter and rewritten by each bind before use.
     */
    private String stepText;
    public TaskDialogStepAdapter2(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskDialogStepViewHolder) {
            TaskDialogStepViewHolder viewHolder = (TaskDialogStepViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View view = inflater.inflate(R.layout.layout_dialog_step_item_2, parent, false);
            return new TaskDialogStepViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, type);
        }
    }

    /**
     * Holder for view type 0; bind keeps the last bound step in step.
     */
    public class TaskDialogStepViewHolder extends RecyclerView.ViewHolder {
        private TaskDialogStep step;
        private TextView titleView;
        private TextView descView;
        private TextView todayView;

        /**
         * Views are looked up once here, so bind does no lookups.
         */
        public TaskDialogStepViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_reward);
            descView = itemView.findViewById(R.id.tv_des);
            todayView = itemView.findViewById(R.id.tv_today);
        }

        /**
         * A null object binds nothing, leaving whatever the recycled holder showed before.
         */
        public void bind(Object object, int position) {
            if (object != null) {
                step = (TaskDialogStep) object;
                // stepType 0, 1 and 2 give the gold, silver and bronze labels; any other value
                // gives the task label.
                switch (step.stepType) {
                    case 0:
                        stepText = " 金牌  " + step.comment;
                        break;
                    case 1:
                        stepText = " 银牌  " + step.comment;
                        break;
                    case 2:
                        stepText = " 铜牌  " + step.comment;
                        break;
                    default:
                        stepText = " 任务  " + step.comment;
                        break;
                }
                // The text is a space, a two-character label, two spaces, then the comment. So 0
                // to 3 covers the label badge and 5 onward covers the comment; for the comment
                // "abc" the text has length 8 and the comment span is 5 to 8.
                SpannableStringBuilder builder = new SpannableStringBuilder(stepText);
                ForegroundColorSpan highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_efb439));
                // A showThis of 1 bolds the comment and the reward title. The other branch sets
                // NORMAL explicitly so a recycled row does not keep the bold.
                if (step.showThis == 1) {
                    RoundBackgroundSpan imageSpan = new RoundBackgroundSpan(activity);
                    builder.setSpan(imageSpan, 0 ,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(boldSpan, 5 , stepText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(highlightSpan, 5 , stepText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descView.setText(builder);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    RoundBackgroundSpan imageSpan = new RoundBackgroundSpan(activity);
                    builder.setSpan(imageSpan, 0 ,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
                    builder.setSpan(boldSpan, 5 , stepText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(highlightSpan, 5 , stepText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descView.setText(builder);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The reward is shown with the grouped two-place formatting and a 元 suffix.
                titleView.setText("+" + StringUtil.formatFloatGrouped(step.reward, 2) + "元");
                // A todayTaskDone of 1 shows the today marker; otherwise it is hidden.
                if (step.todayTaskDone == 1) {
                    Logger.error("11today时间", "1111111");
                    todayView.setVisibility(View.VISIBLE);
                    // A statusTime of 0 skips the day comparison and selects the marker.
                    if (step.statusTime == 0) {
                        todayView.setSelected(true);
                    } else {
                        int time = TimeUtils.compareDay(System.currentTimeMillis(), step.statusTime);
                        Logger.error("11today时间time", "time");
                        // Only a negative compareDay result leaves the marker unselected; zero and
                        // positive results both select it.
                        if (time == 0) {
                            todayView.setSelected(true);
                        } else if (time < 0) {
                            todayView.setSelected(false);
                        } else {
                            todayView.setSelected(true);
                        }
                    }
                } else {
                    Logger.error("11today000", "0");
                    todayView.setVisibility(View.GONE);
                }
            }
        }
    }
}
