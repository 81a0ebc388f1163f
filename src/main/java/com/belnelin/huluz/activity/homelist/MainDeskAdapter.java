/*
 * Shows MainDeskEntity items as a logo loaded with Glide plus a title. A tap on the click area
 * goes to the ItemClickListener given through setListener, and only when the entity has non-blank
 * jumpData. The listener always receives 0 as the position.
 */
package com.belnelin.huluz.activity.homelist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.MainDeskItemBinding;
import com.belnelin.huluz.entity.MainDeskEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class MainDeskAdapter extends EntityAdapter<MainDeskEntity> {
    private ItemClickListener listener;

    public MainDeskAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, but onCreateViewHolder only ever creates MainDeskViewHolder.
        MainDeskViewHolder viewHolder = (MainDeskViewHolder) holder;
        viewHolder.bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater field inherited from EntityAdapter instead of building one from the
        // parent.
        MainDeskItemBinding binding = MainDeskItemBinding.inflate(inflater, parent, false);
        return new MainDeskViewHolder(binding);
    }

    /**
     * The listener can be set or replaced at any time; while it is null, taps do nothing.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class MainDeskViewHolder extends PagerViewHolder {
        MainDeskItemBinding binding;
        MainDeskEntity entity;

        public MainDeskViewHolder(MainDeskItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clicks go to onItemClick through this lambda, so the empty onClick override is never
            // reached from this view.
            binding.clickArea.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        @Override
        protected void bind(Object data, int position) {
            if (null != data) {
                entity = (MainDeskEntity) data;
                if (StringUtil.isNotBlank(entity.logo)) {
                    // Glide.with(activity) ties the load to the activity's lifecycle; a blank logo
                    // leaves the earlier image in place.
                    Glide.with(activity).load(entity.logo).into(binding.logo);
                }
                if (StringUtil.isNotBlank(entity.title)) {
                    binding.titleText.setText(entity.title);
                }
            }
        }

        @Override
        public void onClick(View view) {
        }

        private void onItemClick(View view) {
            if (entity != null && StringUtil.isNotBlank(entity.jumpData) && listener != null) {
                // The row's real position is not passed; the listener has to use the entity
                // itself.
                listener.onItemClick(entity, 0);
            }
        }
    }
}
