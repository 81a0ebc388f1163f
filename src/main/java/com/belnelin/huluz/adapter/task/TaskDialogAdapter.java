/*
 * Lists task-dialog steps, each as a description line and a money line ending in 元. bindData picks
 * a short label from the step's stepType, with three fixed labels for 0, 1 and 2 and a general
 * task label otherwise. It puts that label before the step's comment and styles the result with
 * spans: a RadiusBackgroundSpan over the label and a color span over the comment. A step with
 * showThis equal to 1 has its comment and money drawn bold; all other steps are drawn normal.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskDialogStep;
import com.belnelin.huluz.widget.RadiusBackgroundSpan;

public class TaskDialogAdapter extends BaseRcAdapter<TaskDialogStep> {
    public TaskDialogAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Shared by all holders of this adapter and overwritten on every bindData; it is only read
     * within the same call that set it.
     */
    private String name;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                View v = mLayoutInflater.inflate(R.layout.item_task_dialog, viewGroup, false);
                DataViewHolder mDataViewHolder = new DataViewHolder(v);
                // The views are looked up in the holder's constructor rather than here.
                return mDataViewHolder;
            }
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding is delegated to the holder with the item at this position; other holder types go
        // to the base class.
        if (viewHolder instanceof DataViewHolder) {
            ((DataViewHolder) viewHolder).bindData(mDatas.get(position), position);
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney;
        private TextView tvDes;
        private TaskDialogStep taskDialogStep;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvDes = itemView.findViewById(R.id.tv_des);
        }

        /**
         * Does nothing for null data, so the row keeps whatever it showed before.
         */
        public void bindData(Object data, int position) {
            if (data != null) {
                taskDialogStep = (TaskDialogStep) data;
                // Every label built here has the same shape: one space, two label characters, two
                // spaces, then the comment; the span offsets below depend on it.
                switch (taskDialogStep.stepType) {
                    case 0:
                        name = " 金牌  " + taskDialogStep.comment;
                        break;
                    case 1:
                        name = " 银牌  " + taskDialogStep.comment;
                        break;
                    case 2:
                        name = " 铜牌  " + taskDialogStep.comment;
                        break;
                    default:
                        name = " 任务  " + taskDialogStep.comment;
                        break;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.commen_7F543E));
                if (taskDialogStep.showThis == 1) {
                    // Offsets 0 to 3 cover the leading space and the two label characters, so the
                    // rounded background wraps only the label.
                    builder.setSpan(new RadiusBackgroundSpan(mActivity), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);//加粗
                    // Offset 5 skips the label and both following spaces, so bold and color start
                    // at the first character of the comment.
                    builder.setSpan(styleSpan, 5, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorSpan, 5, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDes.setText(builder);
                    tvMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    builder.setSpan(new RadiusBackgroundSpan(mActivity), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // This branch uses the same span layout as the highlighted one; only the text
                    // weight differs.
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    builder.setSpan(styleSpan, 5, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorSpan, 5, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDes.setText(builder);
                    // The typeface is reset on every bind so a recycled holder that showed a bold
                    // step goes back to normal.
                    tvMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // The reward is joined as is, so a reward of 1.5 shows as +1.5元.
                tvMoney.setText("+" + taskDialogStep.reward + "元");
            }
        }
    }

}
