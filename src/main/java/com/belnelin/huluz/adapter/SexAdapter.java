/*
 * Shows gender choices as selectable text rows and keeps the tapped choice selected. A tap reports
 * the entry's code to the SexSelectListener. It then marks every entry with that code as selected
 * and every other entry as unselected, and rebinds the whole list so that bind redraws each row's
 * state. View type 0 gets a SexHolder; other types and holders go to EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.entity.SexEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class SexAdapter extends EntityAdapter<SexEntity> {

    /**
     * Public and may be null; with no listener a tap changes nothing, not even the selection.
     */
    public SexSelectListener listener;

    public SexAdapter(Activity act, SexSelectListener listener) {
        super(act);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SexHolder) {
            SexHolder vh = (SexHolder) holder;
            vh.bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_worksex, parent, false);
            SexHolder holder = new SexHolder(view);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class SexHolder extends PagerViewHolder {

        private TextView descView;
        private SexEntity entity;

        public SexHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.scope_text);
            // The holder handles its own click, so onClick learns which entry was tapped from the
            // entity field that bind last set.
            descView.setOnClickListener(this);
        }

        /**
         * A null entry leaves the row and the entity field as they were.
         */
        protected void bind(Object data, int index) {
            if (data != null) {
                entity = (SexEntity) data;
                descView.setText(entity.desc);
                if (entity.isSelect) {
                    descView.setSelected(true);
                } else {
                    descView.setSelected(false);
                }
                // Logs each row's selected flag on every bind.
                Logger.error("打印状态==", entity.isSelect + "");
            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.scope_text:
                    if (listener != null) {
                        listener.onSelect(entity.code);
                        // Matching is by code, not by position, so entries that share a code
                        // become selected together.
                        for (SexEntity ent : items) {
                            if (ent.code == entity.code) {
                                ent.isSelect = true;
                            } else {
                                ent.isSelect = false;
                            }
                        }
                        // A full rebind is needed because the previously selected row, possibly
                        // off screen, must also lose its selected look.
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public interface SexSelectListener {
        void onSelect(int code);
    }


}
