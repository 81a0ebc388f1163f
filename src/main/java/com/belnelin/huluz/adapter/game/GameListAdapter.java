/*
 * Shows game cards with an icon, a name, a total bonus and up to five per-level reward rows, plus
 * a data-free footer row for view type 25. Each card holder reads
 * NanfengGaneCommenEntity.nfGameLevels, writes the first rewards into fixed text views and hides
 * the unused rows. Its claim button opens the game's level screen through ActivityNavigator.
 * onBindViewHolder calls the card holder's bind and then EntityAdapter's own bind for every
 * holder; items, inflater and activity are inherited from EntityAdapter.
 */
package com.belnelin.huluz.adapter.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class GameListAdapter extends EntityAdapter<NanfengGaneCommenEntity> {
    public GameListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_game_card, parent, false);
            return new GameCardViewHolder(view);
        } else if (viewType == 25) {
            // View type 25 maps to a footer that carries no data; view types other than 0 and 25
            // are built by EntityAdapter.
            View view = inflater.inflate(R.layout.item_game_list_footer, parent, false);
            return new GameFooterViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are not bound here and reach only the superclass call below. Card
        // positions index items directly.
        if (holder instanceof GameCardViewHolder) {
            ((GameCardViewHolder) holder).bind(items.get(position), position);
        }

        super.onBindViewHolder(holder, position);
    }

    /**
     * Static footer row with no fields and no click action of its own.
     */
    public class GameFooterViewHolder extends PagerViewHolder {

        public GameFooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds the views of one game card. bind treats row1 to row5 as the containers for levels 1 to
     * 5 when choosing which to show.
     */
    public class GameCardViewHolder extends PagerViewHolder {
        private SimpleDraweeView icon;
        private TextView nameText;
        private TextView totalText;
        private TextView level1Text;
        private TextView level2Text;
        private TextView level3Text;
        private TextView level4Text;
        private TextView level5Text;
        private LinearLayout row1;
        private LinearLayout row2;
        private LinearLayout row3;
        private LinearLayout row4;
        private LinearLayout row5;
        private View claimButton;

        private NanfengGaneCommenEntity entity;

        public GameCardViewHolder(View itemView) {
            super(itemView);

            TextView titleText = (TextView) itemView.findViewById(R.id.tv_game_title);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_game_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            totalText = (TextView) itemView.findViewById(R.id.tv_bonus);
            level1Text = (TextView) itemView.findViewById(R.id.tv_bonus_1);
            level2Text = (TextView) itemView.findViewById(R.id.tv_bonus_2);
            level3Text = (TextView) itemView.findViewById(R.id.tv_bonus_3);
            level4Text = (TextView) itemView.findViewById(R.id.tv_bonus_4);
            level5Text = (TextView) itemView.findViewById(R.id.tv_bonus_5);
            row1 = (LinearLayout) itemView.findViewById(R.id.layout_new);
            row2 = (LinearLayout) itemView.findViewById(R.id.layout_achieved);
            row3 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            row4 = (LinearLayout) itemView.findViewById(R.id.ll_2);
            row5 = (LinearLayout) itemView.findViewById(R.id.ll_3);
            // setDinTypeface is applied to the total-bonus text once, when the holder is created,
            // so it carries over to every entity bound later.
            TaskDialogHelper.getInstance().setDinTypeface(activity,totalText);

            // The claim button is the only view registered with this holder as its click listener.
            claimButton = itemView.findViewById(R.id.btn_claim);

            claimButton.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        private void setRewardText(List<NanfengGaneLevelRewardListEntity> entities, int index, TextView textView) {
            textView.setText("+" + entities.get(index).reward);
        }

        /**
         * The arguments are View visibility constants, applied to row1 through row5 in that order.
         */
        private void setRowVisibility(int row1Visib, int row2Visib, int row3Visib, int row4Visib,int row5Visib) {
            row1.setVisibility(row1Visib);
            row2.setVisibility(row2Visib);
            row3.setVisibility(row3Visib);
            row4.setVisibility(row4Visib);
            row5.setVisibility(row5Visib);
        }

        @SuppressLint("SetTextI18n")
        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengGaneCommenEntity gameEntity = (NanfengGaneCommenEntity) data;
            this.entity = gameEntity;

            if (StringUtil.isNotBlank(gameEntity.icon)) {
                ImageLoader2.load(icon, Uri.parse(gameEntity.icon));
            }

            if (StringUtil.isNotBlank(gameEntity.game)) {
                nameText.setText(gameEntity.game);
            }

            // The total is written on every non-null bind, even when the entity has no levels.
            totalText.setText("+" + gameEntity.total);

            List<NanfengGaneLevelRewardListEntity> rewardList = gameEntity.nfGameLevels;

            // Show one row per level, up to five
            if (rewardList != null && rewardList.size() > 0) {
                // The branches run from largest to smallest, so each one requires at least that
                // many entries, and a list longer than five still shows only the first five.
                // Example: 3 levels fill level1Text to level3Text and leave rows 4 and 5
                // INVISIBLE, which keeps their space in the layout.
                if (gameEntity.nfGameLevels.size() >= 5) {
                    setRewardText(gameEntity.nfGameLevels, 0, level1Text);
                    setRewardText(gameEntity.nfGameLevels, 1, level2Text);
                    setRewardText(gameEntity.nfGameLevels, 2, level3Text);
                    setRewardText(gameEntity.nfGameLevels, 3, level4Text);
                    setRewardText(gameEntity.nfGameLevels, 4, level5Text);

                    setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,View.VISIBLE);
                } else if (gameEntity.nfGameLevels.size() >= 4) {
                    setRewardText(gameEntity.nfGameLevels, 0, level1Text);
                    setRewardText(gameEntity.nfGameLevels, 1, level2Text);
                    setRewardText(gameEntity.nfGameLevels, 2, level3Text);
                    setRewardText(gameEntity.nfGameLevels, 3, level4Text);

                    setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                } else if (gameEntity.nfGameLevels.size() >= 3) {
                    setRewardText(gameEntity.nfGameLevels, 0, level1Text);
                    setRewardText(gameEntity.nfGameLevels, 1, level2Text);
                    setRewardText(gameEntity.nfGameLevels, 2, level3Text);

                    setRowVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,View.INVISIBLE);
                } else if (gameEntity.nfGameLevels.size() >= 2) {
                    setRewardText(gameEntity.nfGameLevels, 0, level1Text);
                    setRewardText(gameEntity.nfGameLevels, 1, level2Text);

                    setRowVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,View.INVISIBLE);
                } else {
                    // Only a single level is possible here, because the outer check excludes an
                    // empty list.
                    setRewardText(gameEntity.nfGameLevels, 0, level1Text);

                    setRowVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,View.INVISIBLE);
                }
            } else {
                // A null or empty level list hides all five rows. The level texts keep whatever an
                // earlier bind wrote, but they stay invisible.
                setRowVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Claim opens the level screen for the bound entity. A click before any bind finds
            // entity null and is ignored.
            if (v.getId() == R.id.btn_claim) {
                if (entity != null) {
                    ActivityNavigator.openNanfengChuanguan(activity, entity);
                }
            } else if (v.getId() == R.id.tv_game_title) {
                // The title branch performs the same navigation as the claim button.
                if (entity != null) {
                    ActivityNavigator.openNanfengChuanguan(activity, entity);
                }
            }
        }
    }
}
