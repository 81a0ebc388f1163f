/*
 * Shows each way entity as a text button in a grid, marks the button selected when the entity's
 * checkNums is null, and forwards taps to WayListener with the bound entity. The selected state is
 * worked out from the entity on each bind, so the highlight changes only after checkNums changes
 * and the row is bound again.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28WayEntity;

public class G28WayAdapter extends BaseRcAdapter<G28WayEntity> {

    /**
     * Receives every tap; it is set once in the constructor.
     */
    private WayListener mWayListener;
    public G28WayAdapter(Activity context, WayListener listener) {
        super(context);
        mWayListener = listener;
    }

    public interface WayListener {
        void onClick(G28WayEntity entity);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_btn;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.griditem_g28_way, parent, false);
            DataViewHolder viewHolder = new DataViewHolder(view);

            viewHolder.tv_btn = view.findViewById(R.id.tv_btn);

            return viewHolder;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final G28WayEntity entity = mDatas.get(position);

            holder.tv_btn.setText(entity.text);
            // The selected state comes only from checkNums being null, so any non-null value
            // leaves the button unselected. Setting it on every bind replaces whatever state a
            // recycled button still had.
            holder.tv_btn.setSelected(entity.checkNums == null);

            // Each tap passes this row's entity to the listener given at construction.
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWayListener.onClick(entity);
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
