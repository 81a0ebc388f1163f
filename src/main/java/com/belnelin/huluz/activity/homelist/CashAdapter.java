/*
 * Shows withdrawal notices in an endless loop. getItemCount reports Integer.MAX_VALUE and each
 * position is mapped back into the data with a modulo, so the entries repeat as the list scrolls.
 * setData replaces the contents and refreshes every row. Each row shows a face image, a masked
 * nickname line and cashTitle; taps are ignored.
 */
package com.belnelin.huluz.activity.homelist;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.home.entity.TabCashDataEntity;
import com.belnelin.huluz.binding.SimpleDraweeBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<TabCashDataEntity> data;

    public CashAdapter(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    /**
     * The entries are copied into the adapter's own list; passing null makes ArrayList.addAll
     * throw after the list has already been cleared.
     */
    public void setData(List<TabCashDataEntity> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CashViewHolder) {
            CashViewHolder viewHolder = (CashViewHolder) holder;
            // With no data, rows are created but nothing is bound. With 3 entries, position 7
            // shows entry 7 % 3 = 1.
            if (data != null && data.size() > 0) {
                viewHolder.bind(data.get(position % data.size()), position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeBinding binding = SimpleDraweeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CashViewHolder viewHolder = new CashViewHolder(binding);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Endless list; positions wrap around the data in onBindViewHolder
        return Integer.MAX_VALUE;
    }

    public class CashViewHolder extends PagerViewHolder {
        TabCashDataEntity entity;
        SimpleDraweeBinding binding;

        public CashViewHolder(SimpleDraweeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Object data, int position) {
            if (null != data) {
                entity = (TabCashDataEntity) data;
                // Blank fields leave the recycled view's previous image or text in place.
                if (StringUtil.isNotBlank(entity.faceUrl)) {
                    ImageLoader2.load(binding.cover, Uri.parse(entity.faceUrl));
                }
                if (StringUtil.isNotBlank(entity.nickName)) {
                    if (entity.nickName.length() > 2) {
                        // Names longer than two characters keep only the first and last character
                        // with "**" between them, so "abcd" becomes "a**d"; shorter names are
                        // shown whole with a different suffix.
                        binding.titleText.setText(String.format("%s**%s 提现了", entity.nickName.substring(0, 1), entity.nickName.substring(entity.nickName.length() - 1, entity.nickName.length())));
                    } else {
                        binding.titleText.setText(String.format("%s 获得了提现了", entity.nickName));
                    }
                }
                if (StringUtil.isNotBlank(entity.cashTitle)) {
                    binding.timeText.setText(entity.cashTitle);
                }
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
