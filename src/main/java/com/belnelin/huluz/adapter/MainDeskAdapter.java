/*
 * Binds desk entries into tiles with an icon, a title, a subtitle and an optional number badge,
 * and passes taps to the OnDeskItemClickListener given at construction. The adapter keeps the
 * badge count itself, and only the entry whose id is 21 shows it. setBadgeCount stores the count
 * but does not refresh any rows, so the caller must trigger a rebind before it appears. View type
 * 0 gets a MainDeskHolder; other types and holders go to EntityAdapter.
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
import com.belnelin.huluz.entity.MainDeskEntity;

public class MainDeskAdapter extends EntityAdapter<MainDeskEntity> {

    /**
     * Points to the holder bound most recently; each bind of a MainDeskHolder overwrites it.
     */
    private MainDeskHolder currentHolder;
    private OnDeskItemClickListener listener;
    /**
     * Starts at 0, which keeps the badge hidden until setBadgeCount gives a positive value.
     */
    private int badgeCount;

    public MainDeskAdapter(Activity act, OnDeskItemClickListener listener) {
        super(act);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bound row, of any holder type, is set back to wrap its content, so a height given
        // to a recycled view earlier does not carry over. The item view must already have layout
        // params, which inflating with the parent provides.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof MainDeskHolder) {
            currentHolder = (MainDeskHolder) holder;
            final MainDeskEntity entity = items.get(position);
            // Only the entry with id 21 can show a badge: a count of 3 shows "3", while 0 or a
            // negative count hides it. Every other entry hides the badge so that a recycled row
            // does not keep one.
            if (entity.id == 21) {
                if (badgeCount <= 0) {
                    currentHolder.badgeView.setVisibility(View.GONE);
                } else {
                    currentHolder.badgeView.setVisibility(View.VISIBLE);
                    currentHolder.badgeView.setText("" + badgeCount);
                }
            } else {
                currentHolder.badgeView.setVisibility(View.GONE);
            }
            currentHolder.titleView.setText(entity.title);
            currentHolder.subtitleView.setText(entity.subTitle);
            ImageLoader2.load(currentHolder.iconView, Uri.parse(entity.logo));
            currentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is captured as final, so the tap reports the entry this row was
                    // bound to, together with the tapped view.
                    listener.onItemClick(entity, v);
                }
            });
            if (entity.aim.equals("luck_28")) {
                View view = currentHolder.container;
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_maindesk, parent, false);
            MainDeskHolder holder = new MainDeskHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            holder.badgeView = (TextView) view.findViewById(R.id.tv_badge);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_des);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Only stores the value; rows show the new count the next time they are bound.
     */
    public void setBadgeCount(int badge) {
        badgeCount = badge;
    }

    public class MainDeskHolder extends RecyclerView.ViewHolder {

        private View container;
        private SimpleDraweeView iconView;
        private TextView badgeView;
        private TextView titleView;
        private TextView subtitleView;

        public MainDeskHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared with SpecialDeskAdapter, so both adapters report taps through the same callback.
     */
    public interface OnDeskItemClickListener {
        void onItemClick(MainDeskEntity entity, View view);
    }

}
