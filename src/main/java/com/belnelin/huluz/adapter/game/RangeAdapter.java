/*
 * Lists rank ranges and the reward each person in a range receives, using EntityAdapter's items
 * for view type 0 and EntityAdapter itself for other view types. Each row shows its begin-end rank
 * span and hides its divider when it is the last entry of items.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengMingCiEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class RangeAdapter extends EntityAdapter<NanfengMingCiEntity> {

    public RangeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_game_rank_range, parent, false);
            return new RangeViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass bind runs only for holders that are not range rows.
        if (holder instanceof RangeViewHolder) {
            ((RangeViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class RangeViewHolder extends PagerViewHolder {
        private TextView rewardText;
        private TextView rangeText;
        private NanfengMingCiEntity entity;
        private int position;
        private View divider;


        public RangeViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);

            rangeText = (TextView) itemView.findViewById(R.id.tv_qumin);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
            itemView.findViewById(R.id.btn_claim);
        }

        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            // Position is stored before the entity so that the divider check below can use it.
            this.position = position;

            NanfengMingCiEntity entity = (NanfengMingCiEntity) data;
            this.entity = entity;

            // Example: begin 1 and end 10 give 第1-10名.
            rangeText.setText("第" + entity.begin + "-" + entity.end + "名");
            rewardText.setText("每人奖励" + entity.reward + "元");

            // The last item has no divider below it
            if (this.position == items.size() - 1) {
                // The check uses the position from bind time against the current items size, so
                // after items are appended the old last row keeps its hidden divider until it is
                // rebound.
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
