package com.belnelin.huluz.everydayhongbao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.NewYearItemBinding;
import com.belnelin.huluz.binding.VideoCardBinding;
import com.belnelin.huluz.everydayhongbao.callback.PositionCallback;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

/**
 * The raising tasks of the everyday red packet, rows alternating between two layouts (viewType 0
 * and 1): progress (doneNum/standardNum) and an action by doneStatus (0 to do, 1 to claim, 2
 * claimed); the action hands the task to the callback.
 */
public class TaskConfigAdapter extends EntityAdapter<EveryDayHongBaoConfigEntity> {

    private final PositionCallback callback;

    public TaskConfigAdapter(Activity activity, PositionCallback callback) {
        super(activity);
        this.callback = callback;
    }

    public void setData(List<EveryDayHongBaoConfigEntity> list) {
        replaceAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            VideoCardBinding binding = VideoCardBinding.inflate(inflater, parent, false);
            return new TaskViewHolder(binding.getRoot(), binding.action, binding.extra);
        }
        NewYearItemBinding binding = NewYearItemBinding.inflate(inflater, parent, false);
        return new TaskViewHolder(binding.getRoot(), binding.actionText, binding.noteText);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskViewHolder) holder).bind(items.get(position), position);
    }

    public class TaskViewHolder extends PagerViewHolder {
        private final TextView actionText;
        private final TextView progressText;
        private EveryDayHongBaoConfigEntity entity;
        private int position;

        TaskViewHolder(View root, TextView actionText, TextView progressText) {
            super(root);
            this.actionText = actionText;
            this.progressText = progressText;
            actionText.setOnClickListener(this);
        }

        @Override
        protected void bind(Object data, int position) {
            entity = (EveryDayHongBaoConfigEntity) data;
            this.position = position;
            progressText.setText(entity.doneNum + "/" + entity.standardNum);
            actionText.setText(entity.doneStatus == 2 ? "已领取" : entity.doneStatus == 1 ? "去领取" : "去完成");
        }

        @Override
        public void onClick(View v) {
            if (entity != null && callback != null) {
                callback.onPositionSelected(entity, position);
            }
        }
    }
}
