/*
 * Draws a horizontal strip of day tabs from the same step entities: each tab shows tabName and a
 * status label, and its selected state is taken from the entity's selected flag. Tab clicks go to
 * the DayLintener passed to the constructor. afterViewPagerChanged moves the highlight from the
 * previously selected tab to the new one.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

public class TaskUploadStepTabAdapter extends BaseRcAdapter<TaskUploadStepEntity> {
    public TaskUploadStepTabAdapter(Activity activity,DayLintener dayLintener) {
        super(activity);
        mDayLintener = dayLintener;
    }

    private DayLintener mDayLintener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        if (viewType == 0) {
            final View view = mLayoutInflater.inflate(
                    R.layout.item_task_upload_step_tab,
                    parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);

            holder.tv_day = view.findViewById(R.id.tv_day);
            holder.tv_status = view.findViewById(R.id.tv_status);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * The index of the currently highlighted tab. The value -1 means no tab has been highlighted
     * yet, so there is nothing to clear.
     */
    private int mLastIndex = -1;

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DataViewHolder) {
            final DataViewHolder dataViewHolder = (DataViewHolder) holder;
            final TaskUploadStepEntity stepEntity = mDatas.get(position);
            dataViewHolder.v_item.setSelected(stepEntity.isSelected());
            dataViewHolder.tv_day.setText(stepEntity.tabName);
            // -2 shows as locked, 2 or 3 as completed, and any other status as playable.
            dataViewHolder.tv_status.setText(stepEntity.showStatus == -2 ? "未解锁" : stepEntity.showStatus == 3 || stepEntity.showStatus == 2 ? "已完成" : "可试玩");
            dataViewHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDayLintener.onClick(position);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The index must be valid in mDatas. For example, going from tab 1 to tab 3 clears entity 1,
     * sets entity 3, and rebinds only those two items.
     */
    public void afterViewPagerChanged(int curIndex) {
        if (mLastIndex > -1) {
            mDatas.get(mLastIndex).setSelected(false);
            notifyItemChanged(mLastIndex);
        }

        mDatas.get(curIndex).setSelected(true);
        notifyItemChanged(curIndex);
        mLastIndex = curIndex;
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_day;
        private TextView tv_status;

        private View v_item;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface DayLintener{
        public void onClick(int position);
    }
}
