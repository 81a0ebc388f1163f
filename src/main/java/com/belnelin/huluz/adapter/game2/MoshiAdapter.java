/*
 * Shows each mode with the modes it switches to after a win and after a loss. Those target ids are
 * turned into names through a separate full mode list set with setMoshiList. Tapping a target
 * opens DialogMoshiActivity for a result, passing the mode, the game type and a direction flag.
 * updateMoshi puts a changed mode back into the list by id and refreshes only that row. Other view
 * types fall through to the base adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.g28.DialogMoshiActivity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

import java.util.List;

public class MoshiAdapter extends EntityAdapter<G28MoshiEntity> {

    private int gameType;
    /**
     * Lookup table for the winTo and lossTo names. It must be set before any row binds, because
     * binding iterates it.
     */
    private List<G28MoshiEntity> moshiList;

    public interface MoshiSelectListener {
    }

    public MoshiAdapter(Activity activity, MoshiSelectListener listener, int gameType) {
        super(activity);
        this.gameType = gameType;
    }

    public void setMoshiList(List<G28MoshiEntity> moshiList) {
        this.moshiList = moshiList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoshiViewHolder) {
            MoshiViewHolder moshiViewHolder = (MoshiViewHolder) holder;
            G28MoshiEntity moshi = items.get(position);
            moshiViewHolder.nameView.setText(moshi.modelName);
            // Scans the whole list without stopping early, so if two entries share an id, the
            // later one's name is used.
            String winName = null;
            String lossName = null;
            for (G28MoshiEntity entity : moshiList) {
                int id = entity.id;
                if (id == moshi.winTo) {
                    winName = entity.modelName;
                }
                if (id == moshi.lossTo) {
                    lossName = entity.modelName;
                }
            }
            // An unmatched or empty name falls back to the row's own name. Example: winTo 7 with
            // no entry of id 7 shows this mode's modelName as its win target.
            winName = TextUtils.isEmpty(winName) ? moshi.modelName : winName;
            lossName = TextUtils.isEmpty(lossName) ? moshi.modelName : lossName;
            moshiViewHolder.winView.setText(winName);
            moshiViewHolder.lossView.setText(lossName);
            moshiViewHolder.winView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The win and loss handlers send the same extras except key_direction: 1 for
                    // the win target and 0 for the loss target. Both use the same request code, so
                    // the result handler must read the direction from the data.
                    Intent intent = new Intent(activity, DialogMoshiActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                    intent.putExtra("com.belnelin.huluz.key_type", gameType);
                    intent.putExtra("com.belnelin.huluz.key_data2", moshi);
                    intent.putExtra("com.belnelin.huluz.key_direction", 1);
                    activity.startActivityForResult(intent, 16448);
                }
            });

            moshiViewHolder.lossView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DialogMoshiActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                    intent.putExtra("com.belnelin.huluz.key_type", gameType);
                    intent.putExtra("com.belnelin.huluz.key_data2", moshi);
                    intent.putExtra("com.belnelin.huluz.key_direction", 0);
                    activity.startActivityForResult(intent, 16448);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_moshi_adapter, parent, false);
            MoshiViewHolder viewHolder = new MoshiViewHolder(view);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.winView = (TextView) view.findViewById(R.id.tv_win);
            viewHolder.lossView = (TextView) view.findViewById(R.id.tv_loss);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    public class MoshiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView winView;
        private TextView lossView;

        public MoshiViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the first item with the same id in place and notifies only that index. An id not in
     * the list changes nothing. moshiList is not updated, so target names still come from the list
     * last passed to setMoshiList.
     */
    public void updateMoshi(G28MoshiEntity entity) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == entity.id) {
                items.remove(i);
                items.add(i, entity);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
