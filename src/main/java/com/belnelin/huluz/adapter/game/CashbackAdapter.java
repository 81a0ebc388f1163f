/*
 * Renders cashback ranking rows in a RecyclerView. View type 0 gets an item_top_rank row, whose
 * holder fills in the reward, sort position and game name from one NanfengGaneCBDataEntity, and
 * every other view type is created by EntityAdapter. Binding runs the holder's bind first and then
 * always calls EntityAdapter's own onBindViewHolder for the same position.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class CashbackAdapter extends EntityAdapter<NanfengGaneCBDataEntity> {

    public CashbackAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_top_rank, parent, false);
            return new CashbackViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the holder's bind and the superclass call run for cashback rows. The position
        // indexes items directly, so items must hold at least position+1 entries.
        if (holder instanceof CashbackViewHolder) {
            ((CashbackViewHolder) holder).bind(items.get(position), position);
        }

        super.onBindViewHolder(holder, position);
    }

    public class CashbackViewHolder extends PagerViewHolder {
        private TextView rewardText;
        private TextView sortText;
        private TextView gameNameText;

        private NanfengGaneCBDataEntity entity;

        public CashbackViewHolder(View itemView) {
            super(itemView);

            gameNameText = (TextView) itemView.findViewById(R.id.tv_game_name);
            sortText = (TextView) itemView.findViewById(R.id.tv_sort);
            rewardText = (TextView) itemView.findViewById(R.id.tv_reward);
        }

        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengGaneCBDataEntity cashback = (NanfengGaneCBDataEntity) data;
            this.entity = cashback;

            // The reward is joined to the 元 suffix with no number formatting, so it shows in the
            // field's default string form.
            rewardText.setText("" + cashback.reward + "元");
            sortText.setText(cashback.sort + "");

            // A blank game name is skipped rather than cleared, so a recycled holder keeps the
            // name it showed for its previous entity.
            if (StringUtil.isNotBlank(cashback.gameName)) {
                gameNameText.setText(cashback.gameName);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
