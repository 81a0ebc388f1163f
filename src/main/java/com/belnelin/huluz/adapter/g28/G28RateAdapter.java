/*
 * Shows each rate entity as a text button in a grid and reports taps through RateListener, passing
 * the entity bound to the tapped cell. The adapter keeps no selection state of its own, so what a
 * tap does is left to the listener supplied at construction.
 */
package com.belnelin.huluz.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.g28.G28RateEntity;

public class G28RateAdapter extends BaseRcAdapter<G28RateEntity> {

    /**
     * Receives every tap; it is set once in the constructor and called from the click handler.
     */
    private RateListener mRateListener;
    public G28RateAdapter(Activity context, RateListener listener) {
        super(context);
        mRateListener = listener;
    }

    /**
     * Callback that receives the entity of the tapped button.
     */
    public interface RateListener {
        void onClick(G28RateEntity entity);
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
            View view = mLayoutInflater.inflate(R.layout.griditem_g28_rate, parent, false);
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
            final G28RateEntity entity = mDatas.get(position);

            holder.tv_btn.setText(entity.text);

            // The listener captures the entity for this position at bind time, so a recycled cell
            // reports the entity it currently shows.
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRateListener.onClick(entity);
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
}
