/*
 * Shows game entries with a title, description and icon over a background drawable chosen at
 * random each time a row is bound. The choice is made by an adapter-level helper that never
 * repeats the previous pick, and a claim tap hands the entry to the listener. Only view type 0
 * uses this adapter's layout; other types go to EntityAdapter.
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
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

import java.util.Random;

public class GameRandomBgAdapter extends EntityAdapter<NanfengGaneCommenEntity> {
    /**
     * The random source is shared by every holder in the adapter, not kept per row.
     */
    private Random random = new Random();
    /**
     * Holds the last chosen background index across all binds, so "different from the previous
     * one" means the previous bind anywhere in the list, not the same row. Starting at -1 lets the
     * first draw be accepted whatever it is.
     */
    private int lastIndex = -1;
    private int[] backgroundIds = {R.drawable.random_game_bg_1, R.drawable.random_game_bg_2, R.drawable.random_game_bg_3, R.drawable.random_game_bg_4,
            R.drawable.random_game_bg_5, R.drawable.random_game_bg_6, R.drawable.random_game_bg_7};
    public NanfengGameListener listener;

    public GameRandomBgAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.layout_game_random_bg_adapter, parent, false);
            return new GameRandomBgViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameRandomBgViewHolder) {
            ((GameRandomBgViewHolder) holder).bindEntity(items.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    public class GameRandomBgViewHolder extends PagerViewHolder {
        private SimpleDraweeView icon;
        private TextView descView;
        private TextView titleView;
        private View claimView;
        private NanfengGaneCommenEntity entity;
        private View backgroundView;

        public GameRandomBgViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            descView = itemView.findViewById(R.id.tv_des);
            titleView = itemView.findViewById(R.id.name);
            claimView = itemView.findViewById(R.id.claim);
            claimView.setOnClickListener(this);
            backgroundView = itemView.findViewById(R.id.bg);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (NanfengGaneCommenEntity) data;
                // A blank title, description or icon leaves that view as it was.
                if (StringUtil.isNotBlank(entity.game)) {
                    titleView.setText(entity.game);
                }
                if (StringUtil.isNotBlank(entity.description)) {
                    descView.setText(entity.description);
                }
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(icon, Uri.parse(entity.icon));
                }
                pickRandomIndex();
                // pickRandomIndex must run first, because it is what leaves lastIndex inside 0..6,
                // a valid index into backgroundIds.
                backgroundView.setBackgroundResource(backgroundIds[lastIndex]);
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards the entry only when the claim view was tapped, an entry has been bound and
            // a listener is set.
            if (v.getId() == R.id.claim) {
                if (entity != null) {
                    if (listener != null) {
                        listener.onGameLoaded(entity);
                    }
                }
            }
        }

    }

    // Picks a background index different from the previous one
    private void pickRandomIndex() {
        // A draw equal to the previous index triggers another draw through recursion. With seven
        // backgrounds each draw repeats with probability 1/7. Example: lastIndex 4, draw 4, then
        // retry and draw 2, which sets lastIndex to 2.
        int index = random.nextInt(backgroundIds.length);
        if (lastIndex != index) {
            lastIndex = index;
        } else {
            pickRandomIndex();
        }
    }

    public void setListener(NanfengGameListener listener) {
        this.listener = listener;
    }

}
