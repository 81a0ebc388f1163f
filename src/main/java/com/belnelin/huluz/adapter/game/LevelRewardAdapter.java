/*
 * Lists score-threshold rewards for a game, one row per NanfengGaneLevelRewardListEntity, where
 * status decides how the row looks and what its claim button does. Status 1 rows pass the entity
 * and its adapter position to the LevelRewardListener. Status 2 rows and all other rows only show
 * a toast. Other view types, and the superclass bind that follows every holder bind, are left to
 * EntityAdapter.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.LevelRewardListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class LevelRewardAdapter extends EntityAdapter<NanfengGaneLevelRewardListEntity> {

    /**
     * Set through setListener or directly. While it is null, claim taps do nothing, not even the
     * toasts.
     */
    public LevelRewardListener listener;

    public LevelRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_game_level_reward, parent, false);
            return new LevelRewardViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LevelRewardViewHolder) {
            ((LevelRewardViewHolder) holder).bind(items.get(position), position);
        }

        super.onBindViewHolder(holder, position);
    }

    public class LevelRewardViewHolder extends PagerViewHolder {
        private ImageView statusIcon;
        private TextView statusText;
        private TextView achievedText;
        private TextView bonusText;
        private View claimButton;

        private NanfengGaneLevelRewardListEntity entity;
        /**
         * Adapter position recorded at bind time and reported together with the entity when a
         * claimable row is tapped.
         */
        private int position;

        public LevelRewardViewHolder(View itemView) {
            super(itemView);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
            statusText = (TextView) itemView.findViewById(R.id.tv_claim_text);
            achievedText = (TextView) itemView.findViewById(R.id.tv_achieved);
            bonusText = (TextView) itemView.findViewById(R.id.tv_bonus);
            claimButton = itemView.findViewById(R.id.btn_claim);

            claimButton.setOnClickListener(this);
        }

        /**
         * Returns before recording position when data is null, so position and entity keep their
         * previous values.
         */
        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            this.position = position;

            NanfengGaneLevelRewardListEntity entity = (NanfengGaneLevelRewardListEntity) data;
            this.entity = entity;
            // Both texts are set for every status; the bonus text is hidden afterwards only when
            // status is 1 or 2.
            achievedText.setText("达到" + entity.score + "分");
            bonusText.setText("+" + entity.reward + "元");

            // status 1: claimable, 2: already claimed, otherwise not reached yet
            if (entity.status == 1) {
                // statusText is selected only for status 1 and statusIcon only for status 2. In
                // the not-reached case both are unselected and only the bonus text shows.
                statusIcon.setSelected(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("领取" + entity.reward + "元");
                statusText.setSelected(true);
                bonusText.setVisibility(View.GONE);
            } else if (entity.status == 2) {
                statusIcon.setSelected(true);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("已领" + entity.reward + "元");
                statusText.setSelected(false);
                bonusText.setVisibility(View.GONE);
            } else {
                statusIcon.setSelected(false);
                statusText.setVisibility(View.GONE);
                bonusText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_claim) {
                if (entity == null) {
                    return;
                }

                if (listener != null) {
                    // Only status 1 reaches the listener; status 2 and every other value produce a
                    // toast instead.
                    if (entity.status == 1) {
                        listener.onLevelRewardLoaded(entity, position);
                    } else if (entity.status == 2) {
                        ToastUtil2.showNonEmptyMessage(activity,"您已领取该奖励");
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity,"您还未达到目标分数哦～");
                    }
                }
            }
        }
    }

    /**
     * Replaces any previous listener; passing null turns off claim handling, including the toasts.
     */
    public void setListener(LevelRewardListener listener) {
        this.listener = listener;
    }
}
