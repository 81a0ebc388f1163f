/*
 * Lists delivery addresses with a default toggle and a delete action, and passes both clicks to an
 * AddressActionListener given at construction. setSelectedAddress updates the status flags so that
 * one address is shown as the default.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.my.AddressEntity;

public class AddressAdapter extends EntityAdapter<AddressEntity> {
    private AddressActionListener listener;

    public AddressAdapter(Activity activity, AddressActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;

            final AddressEntity address = items.get(position);

            viewHolder.phoneView.setText(address.consigneePhone);
            viewHolder.nameView.setText(address.consigneeName);
            viewHolder.addressView.setText(address.consigneeAddress);

            // A status of 1 marks the default address, and the layout's selected state draws it.
            viewHolder.defaultLayout.setSelected(address.status == 1);

            // Listeners are set again on each bind, so a recycled row reports the address now
            // bound to it, captured through the final local.
            viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDefaultClick(address);
                }
            });
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(address);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_address_adapter, parent, false);
            AddressViewHolder viewHolder = new AddressViewHolder(view);

            viewHolder.container = view.findViewById(R.id.container_5);
            viewHolder.nameView = (TextView) view.findViewById(R.id.scope_text);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.phone_view);
            viewHolder.addressView = (TextView) view.findViewById(R.id.address_view);
            viewHolder.defaultLayout = (LinearLayout) view.findViewById(R.id.default_layout);
            viewHolder.deleteView = (TextView) view.findViewById(R.id.delete_view);

            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Matches by id rather than by reference, so a separate copy of an item still selects it.
     * Every other item is reset to 0, leaving at most one default. selected must not be null.
     */
    public void setSelectedAddress(AddressEntity selected) {
        for (BaseEntity baseEntity : items) {
            AddressEntity addressEntity = (AddressEntity) baseEntity;
            if (addressEntity.id == selected.id) {
                addressEntity.status = 1;
            } else {
                addressEntity.status = 0;
            }
        }
        // A full rebind is needed because any row's selected state may have changed.
        notifyDataSetChanged();
    }

    public interface AddressActionListener {
        void onDefaultClick(AddressEntity addressEntity);

        void onDeleteClick(AddressEntity addressEntity);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private TextView nameView;
        private TextView phoneView;
        private TextView addressView;
        private LinearLayout defaultLayout;
        private TextView deleteView;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
