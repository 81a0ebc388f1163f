/*
 * Shows game entries as an icon, an extra marker icon for type-1 games and a claim button. Only
 * view type 0 uses this adapter's layout; other types and the rest of binding are handled by
 * EntityAdapter. A claim tap is routed by the game's type either to a navigator screen or to the
 * NanfengGameListener.
 */
package com.belnelin.huluz.adapter.game;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class GameActionAdapter extends EntityAdapter<NanfengGaneCommenEntity> {
    /**
     * Public and also set through setListener; it is only used for entries whose type is neither 1
     * nor 2.
     */
    public NanfengGameListener listener;

    public GameActionAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets this adapter's layout; every other type is created by EntityAdapter.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.layout_game_action_adapter, parent, false);
            return new GameActionViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameActionViewHolder) {
            ((GameActionViewHolder) holder).bindEntity(items.get(position), position);
        }
        // The base adapter's bind runs for every holder, including this adapter's own rows after
        // they are bound above.
        super.onBindViewHolder(holder, position);
    }

    public class GameActionViewHolder extends PagerViewHolder {
        private SimpleDraweeView icon;
        private SimpleDraweeView typeIconView;
        private View claimView;

        private NanfengGaneCommenEntity entity;

        public GameActionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            typeIconView = itemView.findViewById(R.id.icon);
            claimView = itemView.findViewById(R.id.claim);
            claimView.setOnClickListener(this);
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (NanfengGaneCommenEntity) data;
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(icon, Uri.parse(entity.icon));
                }
                // The marker image shows only for type 1. Other types use INVISIBLE rather than
                // GONE, so the marker keeps its space and the row layout does not shift.
                if (entity.type == 1) {
                    typeIconView.setVisibility(View.VISIBLE);
                    ImageLoader2.load(typeIconView, ScreenUtil.getResourceUri(activity, R.mipmap.game_type_icon));
                } else {
                    typeIconView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Acts only for the claim view and only after a bind has set the entity: type 2 opens
            // the challenge screen, type 1 opens the game with 0 as the last argument, and any
            // other type is handed to the listener if one is set.
            if (v.getId() == R.id.claim) {
                if (entity != null) {
                    if (entity.type == 2) {
                        ActivityNavigator.openNanfengChuanguan(activity, entity);
                    } else if (entity.type == 1) {
                        ActivityNavigator.openNanfengGame(activity, entity, 0);
                    } else {
                        if (listener != null) {
                            listener.onGameLoaded(entity);
                        }
                    }
                }

            }
        }
    }

    public void setListener(NanfengGameListener listener) {
        this.listener = listener;
    }
}
