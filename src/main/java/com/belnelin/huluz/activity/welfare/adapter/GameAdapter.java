/*
 * Adapts game entries into cards that show the game name, description and icon, each on a randomly
 * chosen colored background. A tap opens two navigator destinations in turn for the bound entry.
 * The last background index is shared by the whole adapter, so each bind picks a color different
 * from the one chosen by the previous bind, whichever item that was.
 */
package com.belnelin.huluz.activity.welfare.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ItemCardBinding;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.Random;

public class GameAdapter extends EntityAdapter<NanfengGaneCommenEntity> {

    /**
     * -1 before the first pick, so the first draw always differs from it and is kept.
     */
    private int lastBgIndex = -1;

    private int[] backgrounds = new int[] {
            R.mipmap.bg_green,
            R.mipmap.bg_red,
            R.mipmap.bg_orange,
            R.mipmap.bg_purple,
            R.mipmap.bg_pink,
            R.mipmap.bg_duck,
            R.mipmap.bg_blue
    };

    public GameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding binding =  ItemCardBinding.inflate(inflater, parent, false);
        return new GameViewHolder(binding);
    }

    public class GameViewHolder extends PagerViewHolder {

        private ItemCardBinding binding;
        NanfengGaneCommenEntity entity;

        public GameViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.container.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            if (entity == null) {
                return;
            }

            // Both navigator calls run on every tap, the detail first and then the game for this
            // entity.
            ActivityNavigator.openNanfengDetail(activity);
            ActivityNavigator.openNanfengGame(activity, entity, 0);
        }

        @Override
        public void onClick(View view) {

        }

        protected void bind(Object object, int position) {
            if (object == null) {
                return;
            }

            entity = (NanfengGaneCommenEntity) object;
            if (StringUtil.isNotBlank(entity.game)) {
                binding.subText.setText(entity.game);
            }

            if (StringUtil.isNotBlank(entity.description)) {
                binding.titleText.setText(entity.description);
            }

            if (StringUtil.isNotBlank(entity.icon)) {
                ImageLoader2.load(binding.avatar, Uri.parse(entity.icon));
            }

            // Chosen anew on every bind, so an item scrolled away and back may return in a
            // different color.
            pickRandomBackground();
            binding.infoLayout.setBackgroundResource(backgrounds[lastBgIndex]);
        }
    }

    /**
     * Draws a fresh index and recurses until it differs from lastBgIndex. With seven backgrounds
     * each retry succeeds with probability 6/7, and the array needs at least two entries for this
     * to return.
     */
    private void pickRandomBackground() {
        Random random = new Random();
        int rndIndex = random.nextInt(backgrounds.length);
        if(lastBgIndex != rndIndex) {
            lastBgIndex = rndIndex;
        } else {
            pickRandomBackground();
        }
    }
}
