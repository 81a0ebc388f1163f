/*
 * Shows each G28WayEntity's text as a button and reports the tapped entity to a WayListener, which
 * decides what selecting it does.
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
import com.belnelin.huluz.entity.g28.G28WayEntity;

public class WayAdapter extends EntityAdapter<G28WayEntity> {

    private WayListener listener;

    public WayAdapter(Activity activity, WayListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WayHolder) {
            WayHolder wayHolder = (WayHolder) holder;
            final G28WayEntity entity = items.get(position);
            wayHolder.textView.setText(entity.text);
            // The button is drawn selected when checkNums is null and unselected for any non-null
            // checkNums.
            wayHolder.textView.setSelected(entity.checkNums == null);

            // The entity is captured at bind time, so a tap always passes the object last bound to
            // this holder.
            wayHolder.textView.setOnClickListener(new View.OnClickListener() {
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
            // Only view type 0 gets this layout; other types fall through to EntityAdapter.
            View view = inflater.inflate(R.layout.item_g34_way, parent, false);
            WayHolder wayHolder = new WayHolder(view);
            wayHolder.textView = view.findViewById(R.id.tv_btn);

            return wayHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Implemented by the owning screen; it must be supplied non-null because taps call it without
     * a check.
     */
    public interface WayListener {
        void onSelect(G28WayEntity entity);
    }

    public class WayHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public WayHolder(View view) {
            super(view);
        }
    }
}
