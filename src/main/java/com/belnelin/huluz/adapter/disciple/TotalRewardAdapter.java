/*
 * Lists invite-reward records in a RecyclerView with a sum header, one row per record and a back
 * footer. onCreateViewHolder picks the layout and holder by view type, and onBindViewHolder
 * dispatches by holder class, giving each holder the entity at its position. Unmatched holders
 * fall through to the base adapter.
 */
package com.belnelin.huluz.adapter.disciple;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.disciple.TotalRewardEntity;

public class TotalRewardAdapter extends EntityAdapter<TotalRewardEntity> {

    public TotalRewardAdapter(Activity activity) {
        super(activity);
    }

    /**
     * The three binds get the same items.get(position). The footer ignores it, and
     * RewardItemViewHolder.bind takes Object and casts it back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardItemViewHolder) {
            ((RewardItemViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof RewardSumViewHolder) {
            ((RewardSumViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof RewardFooterViewHolder) {
            ((RewardFooterViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types: 0 data row, 9 footer, 8 header
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_total_reward_adapter, parent, false);
            return new RewardItemViewHolder(view);
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.layout_total_reward_adapter_2, parent, false);
            return new RewardFooterViewHolder(view);
        } else if (viewType == 8) {
            View view = inflater.inflate(R.layout.layout_total_reward_adapter_3, parent, false);
            return new RewardSumViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Header row that writes the entity's sum as plain text. A null item leaves the old text.
     */
    public class RewardSumViewHolder extends RecyclerView.ViewHolder {
        private TextView sumView;

        public RewardSumViewHolder(View itemView) {
            super(itemView);
            sumView = (TextView) itemView.findViewById(R.id.tv_sum);
        }

        public void bind(TotalRewardEntity item, int position) {
            if (item != null) {
                sumView.setText(item.sum + "");
            }
        }

    }

    /**
     * Footer whose back text finishes the activity. The listener is set once, in the constructor.
     */
    public class RewardFooterViewHolder extends RecyclerView.ViewHolder {
        private TextView closeView;

        public RewardFooterViewHolder(View itemView) {
            super(itemView);
            closeView = (TextView) itemView.findViewById(R.id.tv_back);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }

        /**
         * Nothing to bind: the footer's content does not depend on the item.
         */
        public void bind(TotalRewardEntity item, int position) {

        }
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView descView;
        private TextView incomeView;

        /**
         * The record from the last bind.
         */
        private TotalRewardEntity entity;


        public RewardItemViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            incomeView = (TextView) itemView.findViewById(R.id.tv_income);
            descView = (TextView) itemView.findViewById(R.id.tv_des);

        }

        /**
         * Takes Object and casts it, so anything other than a TotalRewardEntity throws
         * ClassCastException, and null is skipped. Example: sum 30, count 5 and validNumAll 3 give
         * "+30元" and "邀请5人，有效3人" (5 invited, 3 valid).
         */
        public void bind(Object data, int position) {
            if (data != null) {
                this.entity = (TotalRewardEntity) data;
                timeView.setText(entity.time);
                incomeView.setText("+" + entity.sum + "元");
                descView.setText("邀请" + entity.count + "人，有效" + entity.validNumAll + "人");
            }
        }
    }
}
