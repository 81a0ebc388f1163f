/*
 * Feeds a seemingly endless pager of game cards: getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder wraps each position onto the items list with a modulo. Each bind also draws a
 * background drawable that differs from the one drawn for the previous bind, tracked in the
 * adapter-wide selectedIndex. Tapping claim tests the entity's url with a_2.i. Only when that
 * returns true does it notify the listener and then call a_2.t with the same value.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter, starts empty and is refilled in place by setItems.
     */
    public List<NanfengGaneCommenEntity> items;
    public Activity activity;
    private Random random = new Random();
    public NanfengGameListener listener;
    /**
     * Index into backgrounds of the most recent pick, shared by all holders. It starts at -1 so
     * that the first draw always succeeds.
     */
    private int selectedIndex = -1;
    private int[] backgrounds = new int[]{
            R.drawable.random_game_bg_1,
            R.drawable.random_game_bg_2,
            R.drawable.random_game_bg_3,
            R.drawable.random_game_bg_4,
            R.drawable.random_game_bg_5,
            R.drawable.random_game_bg_6,
            R.drawable.random_game_bg_7
    };

    public RandomGameAdapter(Activity activity, NanfengGameListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    // Picks a background index that differs from the previous one
    private void pickRandomIndex() {
        // With seven backgrounds a repeat has a 1 in 7 chance, and on a repeat the method recurses
        // to draw again. Example: previous 3, draw 3, redraw 5, and selectedIndex becomes 5.
        int index = random.nextInt(backgrounds.length);
        if (selectedIndex != index) {
            selectedIndex = index;
        } else {
            pickRandomIndex();
        }
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_random_game, parent, false);
        return new RandomGameViewHolder(view);
    }

    public void setItems(List<NanfengGaneCommenEntity> items) {
        // The list is cleared and refilled rather than replaced, so items stays the same instance.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RandomGameViewHolder) {
            // With no items the holder is left untouched and keeps whatever it showed before.
            if (items == null || items.size() <= 0) {
                return;
            }

            // Maps the huge virtual position onto a real item; for example, with 3 items position
            // 7 becomes 7 % 3 = 1. The wrapped index is what bind receives.
            position = position % items.size();
            ((RandomGameViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class RandomGameViewHolder extends PagerViewHolder {
        private SimpleDraweeView icon;
        private TextView descriptionText;
        private TextView nameText;
        private View claimButton;
        private NanfengGaneCommenEntity entity;
        private View background;

        public RandomGameViewHolder(View itemView) {
            super(itemView);

            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_game_icon);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_des);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            claimButton = itemView.findViewById(R.id.btn_claim);
            claimButton.setOnClickListener(this);
            background = itemView.findViewById(R.id.layout_container);
        }

        public void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengGaneCommenEntity entity = (NanfengGaneCommenEntity) data;
            this.entity = entity;

            // Blank fields are cleared here, so a recycled card never shows the previous game's
            // name, description or icon.
            if (StringUtil.isNotBlank(entity.game)) {
                nameText.setText(entity.game);
            } else {
                nameText.setText("");
            }

            if (StringUtil.isNotBlank(entity.description)) {
                descriptionText.setText(entity.description);
            } else {
                descriptionText.setText("");
            }

            if (StringUtil.isNotBlank(entity.icon)) {
                ImageLoader2.load(icon, Uri.parse(entity.icon));
            } else {
                icon.setImageURI((Uri) null);
            }

            // Every bind draws a new background, so scrolling back to a card can give it a
            // different background than before.
            pickRandomIndex();
            background.setBackgroundResource(backgrounds[selectedIndex]);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_claim) {
                if (this.entity == null) {
                    return;
                }

                String gid = this.entity.url;

                // The listener is notified before a_2.t runs with the same gid.
                if (com.cmcm.cmgame.a_2.i(gid)) {
                    if (listener != null) {
                        listener.onGameLoaded(this.entity);
                    }

                    com.cmcm.cmgame.a_2.t(gid);
                }
            }
        }
    }

    // Effectively endless list; positions wrap around the items
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
