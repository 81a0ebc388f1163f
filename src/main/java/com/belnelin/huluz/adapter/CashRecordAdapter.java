/*
 * Shows a cash-out history. Each type 0 entity is bound to a row with its tips, status name,
 * creation time and title. The row's icon is chosen by the mode passed at construction. Other view
 * types go to EntityAdapter for its shared rows.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.entity.fina.CashRecordEntity;

public class CashRecordAdapter extends EntityAdapter<CashRecordEntity> {
    /**
     * A mode of 1 picks the cash_record_mode1 icon; any other value, the default 0 included, picks
     * cash_record_other.
     */
    private int mode = 0;

    public CashRecordAdapter(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CashRecordAdapter.CashRecordHolder) {
            CashRecordHolder ca = (CashRecordHolder) holder;
            CashRecordEntity item = items.get(position);
            ca.tipsText.setText(item.tips);
            ca.statusText.setText(item.statusName);
            ca.timeText.setText(item.createTime);
            ca.titleText.setText(item.cashTitle);
            ca.iconView.setImageResource(mode == 1 ? R.mipmap.cash_record_mode1 : R.mipmap.cash_record_other);
            // Setting even an empty listener makes the container clickable, so it still takes
            // touches and shows its pressed state.
            ca.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // tapping a record does nothing
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is handled here, and the holder's views are looked up once so binding
        // does no view searches.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_cash_record_adapter, parent, false);
            CashRecordHolder holder = new CashRecordHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.statusText = view.findViewById(R.id.tv_zhanghu);
            holder.timeText = view.findViewById(R.id.tv_time);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.iconView = view.findViewById(R.id.iv_icon);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class CashRecordHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView tipsText;
        private TextView statusText;
        private TextView timeText;
        private TextView titleText;
        private ImageView iconView;

        public CashRecordHolder(View view) {
            super(view);
        }
    }
}
