/*
 * Lists the automatic betting modes and shows, for each one, the mode it switches to after a win
 * and after a loss. The full set of modes passed to setMoshi is the lookup table that turns the
 * winTo and lossTo ids into names, so setMoshi must be called before any row is bound. Tapping
 * either target opens DialogMoshiActivity for a result. notiChanges takes an updated entity, swaps
 * it into the row with the same id and refreshes only that row.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.g28.DialogMoshiActivity;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

import java.util.List;

/**
 * 设置自动模式
 */
public class G28AutoMoshiAdapter extends BaseRcAdapter<G28MoshiEntity> {
    private AutoMoshiListener mRateListener;
    /**
     * Lookup table of all modes, searched by id during binding; it stays null until setMoshi is
     * called.
     */
    private List<G28MoshiEntity> mMoshis;
    private int mType;

    public G28AutoMoshiAdapter(Activity pActivity, AutoMoshiListener pRateListener, int pType) {
        super(pActivity);
        mRateListener = pRateListener;
        mType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.listitem_g28_auto_moshi, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_winto = view.findViewById(R.id.tv_winto);
            holder.tv_lossto = view.findViewById(R.id.tv_lossto);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final G28MoshiEntity entity = mDatas.get(position);
            dataHolder.tv_name.setText(entity.modelName);
            String winTo = null, lossTo = null;
            // Linear scan that compares ids with ==; if several modes share an id, the last match
            // wins. Example: a row with winTo 5 and lossTo 7 shows the names of modes 5 and 7.
            for (G28MoshiEntity moshi : mMoshis) {
                if (moshi.id == entity.winTo) {
                    winTo = moshi.modelName;
                }
                if (moshi.id == entity.lossTo) {
                    lossTo = moshi.modelName;
                }
            }
            // When no mode matches, or the match has an empty name, the row falls back to its own
            // name. For example, winTo 9 with no mode 9 shows the row's own modelName.
            if (TextUtils.isEmpty(winTo)) {
                winTo = entity.modelName;
            }
            if (TextUtils.isEmpty(lossTo)) {
                lossTo = entity.modelName;
            }
            dataHolder.tv_winto.setText(winTo);
            dataHolder.tv_lossto.setText(lossTo);
            dataHolder.tv_winto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, DialogMoshiActivity.class);
                    // Both clicks send the same extras and the same request code 16448. Only
                    // key_direction differs: 1 for the win target and 0 for the loss target below.
                    // The result handler must read it to know which field to change.
                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                    intent.putExtra("com.belnelin.huluz.key_type", mType);
                    intent.putExtra("com.belnelin.huluz.key_data2", entity);
                    intent.putExtra("com.belnelin.huluz.key_direction", 1);
                    mActivity.startActivityForResult(intent, 16448);
                }
            });
            dataHolder.tv_lossto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, DialogMoshiActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                    intent.putExtra("com.belnelin.huluz.key_type", mType);
                    intent.putExtra("com.belnelin.huluz.key_data2", entity);
                    intent.putExtra("com.belnelin.huluz.key_direction", 0);
                    mActivity.startActivityForResult(intent, 16448);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setMoshi(List<G28MoshiEntity> pMoshis) {
        mMoshis = pMoshis;
    }

    public void notiChanges(G28MoshiEntity pEntity) {
        // Replaces the first row whose id matches and then stops. If no row matches, the list and
        // the view are left unchanged.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).id == pEntity.id) {
                mDatas.remove(i);
                mDatas.add(i, pEntity);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public interface AutoMoshiListener {
        void onClick(G28MoshiEntity pRate);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private TextView tv_name, tv_winto, tv_lossto;
    }
}
