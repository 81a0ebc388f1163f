/*
 * Binds desk entries into special tiles with a logo, a title and an optional overlay icon. Taps go
 * to the same OnDeskItemClickListener type that MainDeskAdapter uses. The overlay appears only
 * when the entry has a non-blank specialIcon. View type 0 gets a SpecialDeskHolder; other types
 * and holders go to EntityAdapter.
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
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.MainDeskEntity;

public class SpecialDeskAdapter extends EntityAdapter<MainDeskEntity> {

    /**
     * The click handler calls this without a null check, so it must be set whenever a row can be
     * tapped.
     */
    private MainDeskAdapter.OnDeskItemClickListener listener;

    public SpecialDeskAdapter(Activity act, MainDeskAdapter.OnDeskItemClickListener listener) {
        super(act);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bound row, of any holder type, is set back to wrap its content, so a height given
        // to a recycled view earlier does not carry over.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof SpecialDeskHolder) {
            SpecialDeskHolder vh = (SpecialDeskHolder) holder;
            final MainDeskEntity entity = items.get(position);
            // A blank overlay hides the view instead of only skipping the load, so a recycled row
            // does not show the previous entry's overlay.
            if (StringUtil.isNotBlank(entity.specialIcon)) {
                vh.specialIconView.setVisibility(View.VISIBLE);
                ImageLoader2.load(vh.specialIconView, Uri.parse(entity.specialIcon));
            } else {
                vh.specialIconView.setVisibility(View.GONE);
            }
            ImageLoader2.load(vh.iconView, Uri.parse(entity.logo));
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the entity captured at bind time together with the tapped container
                    // view.
                    listener.onItemClick(entity, v);
                }
            });
            // A blank title clears the text view, so a recycled row does not keep the
            // previous entry's title.
            if (StringUtil.isNotBlank(entity.title)) {
                vh.titleView.setText(entity.title);
            } else {
                vh.titleView.setText("");
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_special, parent, false);
            SpecialDeskHolder holder = new SpecialDeskHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            holder.titleView = (TextView) view.findViewById(R.id.scope_text);
            holder.specialIconView = (SimpleDraweeView) view.findViewById(R.id.iv_over);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the views found in onCreateViewHolder: the title uses scope_text and the overlay uses
     * iv_over from item_special.
     */
    public class SpecialDeskHolder extends RecyclerView.ViewHolder {

        private View container;
        private SimpleDraweeView iconView;
        private TextView titleView;
        private SimpleDraweeView specialIconView;

        public SpecialDeskHolder(View itemView) {
            super(itemView);
        }
    }

}
