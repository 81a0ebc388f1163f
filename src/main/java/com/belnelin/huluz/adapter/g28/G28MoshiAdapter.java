/*
 * Lists the saved betting modes, showing each mode's name and its sumIn total formatted by
 * StringUtil. Each row has two actions. The delete label reports the entity to MoshiListener.del
 * and leaves the actual removal to the listener. Tapping the row opens G28MoshiEditActivity for
 * that mode's id and the adapter's mType. MoshiListener is also used by G28MoshiGridAdapter, which
 * calls its choose method.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.g28.G28MoshiEditActivity;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

/**
 * 设置模式列表
 */
public class G28MoshiAdapter extends BaseRcAdapter<G28MoshiEntity> {
    private MoshiListener mMoshiListener;
    private int mType;

    public G28MoshiAdapter(Activity pActivity, MoshiListener pMoshiListener, int pType) {
        super(pActivity);
        mMoshiListener = pMoshiListener;
        mType = pType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_g28_moshi, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_dou = view.findViewById(R.id.tv_dou);
            holder.tv_del = view.findViewById(R.id.tv_del);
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
            dataHolder.tv_dou.setText(StringUtil.splitNumber(entity.sumIn));
            dataHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only notifies the listener; the adapter does not remove the row itself,
                    // so the row stays until the listener changes mDatas and notifies the adapter.
                    mMoshiListener.del(entity);
                }
            });
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor is started with startActivity rather than for a result, so no
                    // result from it comes back to this adapter.
                    Intent intent = new Intent(mActivity, G28MoshiEditActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", entity.id);
                    intent.putExtra("com.belnelin.huluz.key_type", mType);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Shared callback: del is called from this adapter and choose from G28MoshiGridAdapter, so
     * every implementation provides both even if it is attached to only one of the lists.
     */
    public interface MoshiListener {
        void choose(G28MoshiEntity pMoshi);

        void del(G28MoshiEntity pMoshi);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private View v_item;
        private TextView tv_name, tv_dou, tv_del;
    }
}
