package com.belnelin.huluz.everydayhongbao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.TimeTitleBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoTopEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

/**
 * Rows of the everyday red packet detail dialog, one per day: the day's label, the amount received
 * and, when the packet was raised, the raise.
 */
public class EveryDayDetailAdapter extends EntityAdapter<EveryDayHongBaoTopEntity> {

    public EveryDayDetailAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<EveryDayHongBaoTopEntity> list) {
        replaceAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(TimeTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DayViewHolder) holder).bind(items.get(position), position);
    }

    public class DayViewHolder extends PagerViewHolder {
        private final TimeTitleBinding binding;

        DayViewHolder(TimeTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        protected void bind(Object data, int position) {
            EveryDayHongBaoTopEntity entity = (EveryDayHongBaoTopEntity) data;
            binding.timeText.setText(entity.tips);
            binding.subText.setText(StringUtil.formatFloatGrouped(entity.receiveMoney, 2) + "元");
            if (entity.upMoney > 0) {
                binding.tagText.setVisibility(View.VISIBLE);
                binding.tagText.setText("+" + StringUtil.formatFloatGrouped(entity.upMoney, 2) + "元");
            } else {
                binding.tagText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
