/*
 * Shows a list of InvitePollEntity comments, one TextView per row. View type 0 inflates
 * item_invite_poll and caches the root and text views in DataViewHolder; other view types are
 * handled by BaseRcAdapter. Each bind reads the entry at the row's position in mDatas and copies
 * its comment into the text view.
 */
package com.belnelin.huluz.adapter.inivte;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.invite.InvitePollEntity;

public class InvitePollAdapter extends BaseRcAdapter<InvitePollEntity> {
    public InvitePollAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.item_invite_poll,parent,false);
            DataViewHolder holder = new DataViewHolder(view);
            holder.v_item = view.findViewById(R.id.v_root);
            holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder){
            DataViewHolder dataHolder = (DataViewHolder) holder;
            final InvitePollEntity entity = mDatas.get(position);
            dataHolder.tv_text.setText(entity.comment);
            // Attaching the listener on each bind replaces any listener a recycled holder kept
            // from its earlier row.
            dataHolder.v_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
    /**
     * Holds the root and text views found once in onCreateViewHolder; the adapter accesses these
     * private fields directly because it is the enclosing class.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {
        private View v_item;
        private TextView tv_text;
        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
