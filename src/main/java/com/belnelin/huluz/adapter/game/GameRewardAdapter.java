/*
 * Shows game reward rows with an icon, the game name, a total reward and up to four per-level
 * rewards. Only view type 0 uses this adapter's layout; other types and the rest of binding are
 * handled by EntityAdapter. Tapping claim opens the challenge screen for that game.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class GameRewardAdapter extends EntityAdapter<NanfengGaneCommenEntity> {
    public GameRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.layout_game_reward_adapter, parent, false);
            return new GameRewardViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameRewardViewHolder) {
            ((GameRewardViewHolder) holder).bindEntity(items.get(position), position);
        }
        // The base adapter's bind runs for every holder, after this adapter's own binding.
        super.onBindViewHolder(holder, position);
    }

    public class GameRewardViewHolder extends PagerViewHolder {
        private SimpleDraweeView icon;
        private TextView nameView;
        private TextView totalView;
        private TextView level1View, level2View, level3View, level4View;
        private View claimView;
        private NanfengGaneCommenEntity entity;

        public GameRewardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            totalView = itemView.findViewById(R.id.tv_money);
            level1View = itemView.findViewById(R.id.tv_money1);
            level2View = itemView.findViewById(R.id.tv_money2);
            level3View = itemView.findViewById(R.id.tv_money3);
            level4View = itemView.findViewById(R.id.tv_money4);
            claimView = itemView.findViewById(R.id.claim);
            claimView.setOnClickListener(this);
        }

        /**
         * Reads the level at the given index and shows its reward with a "+" prefix. The caller's
         * size checks keep the index below the list size.
         */
        private void bindLevelReward(List<NanfengGaneLevelRewardListEntity> nfGameLevels, int index, TextView view) {
            NanfengGaneLevelRewardListEntity entity = nfGameLevels.get(index);
            view.setText("+" + entity.reward);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (NanfengGaneCommenEntity) data;
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(icon, Uri.parse(entity.icon));
                }
                if (StringUtil.isNotBlank(entity.game)) {
                    nameView.setText(entity.game);
                }
                // The total always gets the "+" prefix and is written whatever its value.
                totalView.setText("+" + entity.total);
                List<NanfengGaneLevelRewardListEntity> nfGameLevels = entity.nfGameLevels;
                // All four level views are cleared first, so a recycled row that showed more
                // levels earlier does not keep stale amounts.
                level1View.setText("");
                level2View.setText("");
                level3View.setText("");
                level4View.setText("");
                // A null or empty level list leaves all four level views blank.
                if (nfGameLevels != null && nfGameLevels.size() > 0) {
                    // The cascade fills the first min(size, 4) level views in order. Example: 3
                    // levels fill views 1 to 3 and leave view 4 blank, while 6 levels fill only
                    // the first four.
                    if (entity.nfGameLevels.size() >= 4) {
                        // 1、2、3、4关
                        bindLevelReward(entity.nfGameLevels, 0, level1View);
                        bindLevelReward(entity.nfGameLevels, 1, level2View);
                        bindLevelReward(entity.nfGameLevels, 2, level3View);
                        bindLevelReward(entity.nfGameLevels, 3, level4View);
                    } else if (entity.nfGameLevels.size() >= 3) {
                        // 1、2、3关
                        bindLevelReward(entity.nfGameLevels, 0, level1View);
                        bindLevelReward(entity.nfGameLevels, 1, level2View);
                        bindLevelReward(entity.nfGameLevels, 2, level3View);
                    } else if (entity.nfGameLevels.size() >= 2) {
                        // 1、2关
                        bindLevelReward(entity.nfGameLevels, 0, level1View);
                        bindLevelReward(entity.nfGameLevels, 1, level2View);
                    } else if (entity.nfGameLevels.size() >= 1){
                        // 第1关
                        bindLevelReward(entity.nfGameLevels, 0, level1View);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A tap does nothing unless it is on the claim view and an entry has been bound.
            if (v.getId() == R.id.claim) {
                if (entity != null) {
                    ActivityNavigator.openNanfengChuanguan(activity, entity);
                }
            }
        }
    }

}
