/*
 * Feeds a pager-style recycler with short lines saying that a named user claimed a bounty reward.
 * There is a single holder type, and binding wraps the adapter position by the list size, so a
 * position past the end of the list maps back onto a stored entity.
 */
package com.belnelin.huluz.adapter.bounty;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.binding.BountyScrollItemBinding;
import com.belnelin.huluz.entity.bounty.BountyScrollEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerRecyclerAdapter;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class BountyScrollAdapter extends PagerRecyclerAdapter<BountyScrollEntity> {
    public BountyScrollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BountyScrollItemBinding binding = BountyScrollItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new BountyScrollViewHolder(binding);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BountyScrollViewHolder) {
            // The empty check comes before the modulo, which would divide by zero on an empty
            // list. Example: with 5 items, position 12 binds item 12 % 5 = 2.
            if (items != null && items.size() > 0) {
                ((BountyScrollViewHolder) holder).bindEntity(items.get(position % items.size()), position % items.size());
            }
        }
    }

    public class BountyScrollViewHolder extends PagerViewHolder {
        BountyScrollItemBinding binding;
        BountyScrollEntity entity;

        public BountyScrollViewHolder(BountyScrollItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected void bindEntity(Object data, int position) {
            if (data != null) {
                entity = (BountyScrollEntity) data;
                // Fills the message template with the user name and the reward, which is formatted
                // with 1 as the digits argument.
                binding.messageText.setText(String.format("%s 领了赏金红包%s元",
                        entity.userName, StringUtil.formatFloatGrouped(entity.reward, 1)));
            }
        }

        /**
         * Left empty, and the constructor registers no click listener, so rows do not react to
         * taps.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
