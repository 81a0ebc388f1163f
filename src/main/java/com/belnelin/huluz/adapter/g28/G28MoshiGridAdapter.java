/*
 * Shows the saved modes as a grid of buttons, each labelled with a mode's name, for picking one. A
 * tap passes the tapped G28MoshiEntity to choose on the G28MoshiAdapter.MoshiListener supplied at
 * construction. The del method of that shared interface is never called from here.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

/**
 * 设置模式选取列表
 */
public class G28MoshiGridAdapter extends BaseRcAdapter<G28MoshiEntity> {
    private G28MoshiAdapter.MoshiListener mWayListener;

    public G28MoshiGridAdapter(Activity pActivity, G28MoshiAdapter.MoshiListener pWayListener) {
        super(pActivity);
        mWayListener = pWayListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.griditem_g28_way, parent, false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.tv_btn = view.findViewById(R.id.tv_btn);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            // The entity is captured at bind time, so the choice is the mode that was shown in the
            // cell when it was last bound.
            final G28MoshiEntity entity = mDatas.get(position);
            dataHolder.tv_btn.setText(entity.modelName);
            // The listener is attached to the label rather than the row, so only taps on tv_btn
            // count as a choice.
            dataHolder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWayListener.choose(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public DataViewHolder(View itemView) {
            super(itemView);
        }

        private TextView tv_btn;
    }
}
