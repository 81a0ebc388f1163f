package com.belnelin.huluz.everydayhongbao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.FrameTabBinding;
import com.belnelin.huluz.everydayhongbao.callback.PositionCallback;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

/**
 * The horizontal row of video steps of the everyday red packet: each step shows its number and its
 * state (status -1/-2 not yet due, 0 can be watched, 2 claimed), joined to its neighbours; a tap
 * hands the step to the callback.
 */
public class HongBaoTuiAdapter extends EntityAdapter<EveryDayHongBaoHengEntity> {

    private final PositionCallback callback;

    public HongBaoTuiAdapter(Activity activity, PositionCallback callback) {
        super(activity);
        this.callback = callback;
    }

    public HongBaoTuiAdapter(Activity activity, List<EveryDayHongBaoHengEntity> list, PositionCallback callback) {
        this(activity, callback);
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setData(List<EveryDayHongBaoHengEntity> list) {
        replaceAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepViewHolder(FrameTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StepViewHolder) holder).bind(items.get(position), position);
    }

    public class StepViewHolder extends PagerViewHolder {
        private final FrameTabBinding binding;
        private EveryDayHongBaoHengEntity entity;
        private int position;

        StepViewHolder(FrameTabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        @Override
        protected void bind(Object data, int position) {
            entity = (EveryDayHongBaoHengEntity) data;
            this.position = position;
            binding.frameLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            binding.frameRight.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            binding.text1.setText(String.valueOf(entity.videoId));
            binding.text2.setText(entity.status == 2 ? "已领取" : entity.status == 0 ? "可领取" : "未到时间");
            binding.container.setSelected(entity.status == 0);
        }

        @Override
        public void onClick(View v) {
            if (entity != null && callback != null) {
                callback.onPositionSelected(entity, position);
            }
        }
    }
}
