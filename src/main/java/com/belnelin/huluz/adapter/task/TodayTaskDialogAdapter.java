/*
 * Shows a list of TaskDialogStep rows in a RecyclerView. onCreateViewHolder builds a
 * DataViewHolder for view type 0, and onBindViewHolder passes that holder the item at its position
 * in mDatas. Each row puts the step's comment on the left and todayRight on the right, and hides
 * view_taday on the last row.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskDialogStep;

public class TodayTaskDialogAdapter extends BaseRcAdapter<TaskDialogStep> {
    public TodayTaskDialogAdapter(Activity context) {
        super(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the task row layout. Any other view type falls through to
        // BaseRcAdapter's own holder creation, and onBindViewHolder sends those holders back to
        // the base class too.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_today_task_dialog, parent,false);
            return new DataViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    //绑定viewholder 设置资源
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder)holder).bindData(mDatas.get(position),position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View view_taday;
        private TextView tv_today_left;
        private TextView tv_today_right;

        private TaskDialogStep taskDialogStep;

        public DataViewHolder(View view) {
            super(view);
            view_taday = view.findViewById(R.id.view_taday);
            tv_today_left = (TextView) view.findViewById(R.id.tv_today_left);
            tv_today_right = (TextView) view.findViewById(R.id.tv_today_right);
        }

        //设置view里面的数据
        public void bindData(Object data , int position) {
            if (data != null) {
                // Comparing against mDatas.size()-1 hides view_taday on the final row only. With 3
                // items, position 2 hides it and positions 0 and 1 show it. The VISIBLE branch is
                // needed because a recycled holder can still carry GONE from an earlier last-row
                // bind.
                if(position == mDatas.size()-1){
                    view_taday.setVisibility(View.GONE);
                }else {
                    view_taday.setVisibility(View.VISIBLE);
                }

                taskDialogStep = (TaskDialogStep) data;
                // The + "" turns comment into a String before setText, so a null comment shows as
                // the text null.
                tv_today_left.setText(taskDialogStep.comment+"");
                tv_today_right.setText(taskDialogStep.todayRight);

            }
        }

    }

}
