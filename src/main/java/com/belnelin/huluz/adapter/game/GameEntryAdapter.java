/*
 * Lists game entries, each with an icon, a name and a claim button, using EntityAdapter's items
 * and inflater for view type 0. Tapping claim dispatches on the entity's type: types 2 and 1 open
 * screens through ActivityNavigator, and any other type goes to the NanfengGameListener set with
 * setListener. In every case the LoadingCallback from the constructor is then told that loading
 * started. Rows of other view types are created and bound by EntityAdapter.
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
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.NanfengGameListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class GameEntryAdapter extends EntityAdapter<NanfengGaneCommenEntity> {
    /**
     * May be null; claim taps then still navigate or notify the listener, but no loading start is
     * reported.
     */
    private LoadingCallback callback;
    public NanfengGameListener listener;

    public GameEntryAdapter(Activity activity, LoadingCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_game_entry, parent, false);
            return new GameEntryViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Here the superclass bind runs only for holders that are not entry rows, whereas
        // CashbackAdapter calls it for every holder.
        if (holder instanceof GameEntryViewHolder) {
            ((GameEntryViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setListener(NanfengGameListener listener) {
        this.listener = listener;
    }

    public class GameEntryViewHolder extends PagerViewHolder {

        private SimpleDraweeView icon;
        private TextView nameText;
        private View claimButton;

        private NanfengGaneCommenEntity entity;

        public GameEntryViewHolder(View itemView) {
            super(itemView);

            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_game_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            claimButton = itemView.findViewById(R.id.btn_claim);
            claimButton.setOnClickListener(this);
        }

        protected void bind(Object data, int position) {
            if (data == null) {
                return;
            }

            NanfengGaneCommenEntity entity = (NanfengGaneCommenEntity) data;
            this.entity = entity;

            // Icon and name are written only when non-blank, so a recycled holder keeps its
            // previous icon or name when the new entity lacks one.
            if (StringUtil.isNotBlank(entity.icon)) {
                ImageLoader2.load(icon, Uri.parse(entity.icon));
            }

            if (StringUtil.isNotBlank(entity.game)) {
                nameText.setText(entity.game);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_claim) {
                if (entity != null) {

                    // Type 1 opens the game with a third argument of 0. Types other than 1 and 2
                    // rely on listener, and if listener is null nothing happens except the loading
                    // callback.
                    if (entity.type == 2) {
                         ActivityNavigator.openNanfengChuanguan(activity, entity);
                    }else if(entity.type == 1){
                        ActivityNavigator.openNanfengGame(activity, entity,0);
                    } else {
                        if (listener != null) {
                            listener.onGameLoaded(entity);
                        }
                    }

                    // Runs after whichever branch above was taken, as long as the holder has a
                    // bound entity.
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                }
            }
        }
    }

}
