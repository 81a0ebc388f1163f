/*
 * Shows each G28RateEntity's text as a button and reports the tapped entity to a RateListener.
 * Choosing and applying the rate is left entirely to that listener.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28RateEntity;

public class RateAdapter extends EntityAdapter<G28RateEntity> {

    /**
     * Must be non-null before any tap, since the click handler calls it without a check.
     */
    private RateListener listener;

    public RateAdapter(Activity activity, RateListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RateHolder) {
            RateHolder rateHolder = (RateHolder) holder;
            final G28RateEntity entity = items.get(position);
            rateHolder.textView.setText(entity.text);

            // The entity is captured at bind time, so a tap always passes the object last bound to
            // this holder.
            rateHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Only view type 0 is built here; other types fall through to EntityAdapter.
            View view = inflater.inflate(R.layout.item_g34_bet_state, parent, false);
            RateHolder rateHolder = new RateHolder(view);
            rateHolder.textView = view.findViewById(R.id.tv_btn);

            return rateHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Implemented by the owning screen to receive the chosen rate entity.
     */
    public interface RateListener {
        void onSelect(G28RateEntity entity);
    }

    public class RateHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public RateHolder(View view) {
            super(view);
        }
    }
}
