/*
 * Shows a list of mode names to pick from. A tap on a name reports that mode through onEdit of the
 * MoshiEditAdapter.MoshiEditListener given at construction, so this adapter reuses that interface
 * instead of declaring its own. Only view type 0 has its own layout, and the rest go to the base
 * adapter.
 */
package com.belnelin.huluz.adapter.game2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;

public class MoshiSelectAdapter extends EntityAdapter<G28MoshiEntity> {

    private MoshiEditAdapter.MoshiEditListener listener;

    public MoshiSelectAdapter(Activity activity, MoshiEditAdapter.MoshiEditListener listener) {
        super(activity);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoshiSelectViewHolder) {
            MoshiSelectViewHolder moshiSelectViewHolder = (MoshiSelectViewHolder) holder;
            G28MoshiEntity moshi = items.get(position);
            moshiSelectViewHolder.nameView.setText(moshi.modelName);
            // The click sits on the name text itself and captures the mode bound at this position.
            moshiSelectViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(moshi);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_moshi_select_adapter, parent, false);
            MoshiSelectViewHolder viewHolder = new MoshiSelectViewHolder(view);

            // The name is written into the view with id tv_btn.
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_btn);

            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class MoshiSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public MoshiSelectViewHolder(View itemView) {
            super(itemView);
        }
    }

}
