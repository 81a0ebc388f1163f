/*
 * Binds payout entries to user rows for the ticker list: each row shows a nickname, an avatar
 * loaded from the entry's icon address and the reward after a plus sign. onCreateViewHolder makes
 * one row kind whatever the view type. onBindViewHolder hands the entry at the position to the
 * holder after the base adapter's own binding. Items live in the inherited items list that
 * EntityAdapter manages.
 */
package com.belnelin.huluz.bounty;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ItemUserBinding;
import com.belnelin.huluz.entity.bounty.BountyScrollEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

//实际打款滚动
public class BountyScrollAdapter extends EntityAdapter<BountyScrollEntity> {
    public BountyScrollAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only holders created by this adapter are bound, after the base class has bound first.
        if (holder instanceof BountyScrollViewHolder) {
            ((BountyScrollViewHolder) holder).bindData(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemUserBinding binding = ItemUserBinding.inflate(inflater, parent, false);
        return new BountyScrollViewHolder(binding);
    }

    public class BountyScrollViewHolder extends PagerViewHolder {
        BountyScrollEntity entity;
        ItemUserBinding binding;

        BountyScrollViewHolder(@NonNull ItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder registers itself as the row's click listener, but onClick does nothing,
            // so taps have no effect.
            this.binding.container.setOnClickListener(this);
        }

        public void bindData(Object data, int position) {
            // A null entry leaves the row showing whatever it last held.
            if (data != null) {
                entity = (BountyScrollEntity) data;
                // A blank name or icon clears the field, so a recycled row does not keep its
                // previous text or image.
                if (StringUtil.isNotBlank(entity.userName)) {
                    binding.nickname.setText(entity.userName);
                } else {
                    binding.nickname.setText("");
                }
                if (StringUtil.isNotBlank(entity.userIcon)) {
                    ImageLoader2.load(binding.avatar, Uri.parse(entity.userIcon));
                } else {
                    binding.avatar.setImageURI((Uri) null);
                }
                // The reward goes through %s, so its formatting comes from the value's own string
                // form.
                binding.money.setText(String.format("+%s", entity.reward));
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
