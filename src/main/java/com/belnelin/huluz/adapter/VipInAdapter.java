/*
 * Shows VipInEntity rows with a title, body text and an icon loaded from iconUrl. Only view type 0
 * builds these rows; other types and holders are left to EntityAdapter. Views are looked up once
 * in onCreateViewHolder and only filled in onBindViewHolder.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.belnelin.huluz.entity.my.VipInEntity;

public class VipInAdapter extends EntityAdapter<VipInEntity> {

    private Activity hostActivity;

    public VipInAdapter(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 is built here; other types come from the base adapter.
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.layout_vip_in_adapter, parent, false);
            final VipInViewHolder vh = new VipInViewHolder(root);
            vh.container = root.findViewById(R.id.container);
            vh.titleView = root.findViewById(R.id.scope_text);
            vh.iconView = root.findViewById(R.id.iv_img);
            vh.contentView = root.findViewById(R.id.tv_subtitle);
            return vh;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipInViewHolder) {
            VipInViewHolder viewHolder = (VipInViewHolder) holder;
            final VipInEntity entity = items.get(position);
            viewHolder.titleView.setText(entity.name);
            viewHolder.contentView.setText(entity.context);
            // iconUrl must not be null, because Uri.parse throws NullPointerException on null
            // input.
            ImageLoader2.load(viewHolder.iconView, Uri.parse(entity.iconUrl));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the row's views so that binding does not repeat findViewById lookups.
     */
    public class VipInViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private TextView titleView;

        private TextView contentView;

        private SimpleDraweeView iconView;

        public VipInViewHolder(View root) {
            super(root);
        }

    }


}
