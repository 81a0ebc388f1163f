/*
 * Binds TabHomeDoingListEntity items to a RecyclerView. View type 34 gets a footer holder, and
 * every other type gets an item holder. Item holders fill in title, description, icon and reward,
 * and entity.type decides which reward view and which badge show. Taps do not navigate directly.
 * An item tap broadcasts action_to_home_task_click with the entity's jumpData, and a footer tap
 * broadcasts action_to_doing.
 */
package com.belnelin.huluz.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.DoingItemBinding;
import com.belnelin.huluz.binding.TitleItemBinding;
import com.belnelin.huluz.entity.home.TabHomeDoingListEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class DoingListAdapter extends EntityAdapter<TabHomeDoingListEntity> {

    public DoingListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Dispatch is by holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof DoingItemHolder) {
            ((DoingItemHolder)holder).bind(items.get(position), position);
        } else if (holder instanceof DoingFooterHolder) {
            ((DoingFooterHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 34 builds the footer from TitleItemBinding. Any other value falls through
        // to a regular item.
        if (viewType == 34){
            TitleItemBinding binding = TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingFooterHolder(binding);
        }
        DoingItemBinding binding = DoingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DoingItemHolder(binding);
    }

    public class DoingItemHolder extends PagerViewHolder {
        DoingItemBinding binding;
        /**
         * Kept so the click handler sends the data of the row this recycled holder last showed.
         */
        TabHomeDoingListEntity entity;

        DoingItemHolder(DoingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.item.setOnClickListener(this);
        }

        public void bind(Object data, int position) {
            // A null item leaves the views and entity as they were after this holder's previous
            // bind.
            if (data != null) {
                entity = (TabHomeDoingListEntity) data;
                // Blank fields are cleared explicitly, because a recycled holder would otherwise
                // keep the previous row's text.
                if (StringUtil.isNotBlank(entity.title)) {
                    binding.title.setText(entity.title);
                } else {
                    binding.title.setText("");
                }

                if (StringUtil.isNotBlank(entity.desc)) {
                    binding.desc.setText(entity.desc);
                } else {
                    binding.desc.setText("");
                }
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(binding.icon, Uri.parse(entity.icon));
                } else {
                    // Removing the drawable stops a recycled row from showing an earlier row's
                    // icon.
                    binding.icon.setImageDrawable(null);
                }
                // Both reward views get the same text, and the type check below decides which one
                // is visible.
                if (StringUtil.isNotBlank(entity.reward)) {
                    binding.rewardLeft.setText(entity.reward);
                    binding.rewardRight.setText(entity.reward);
                } else {
                    binding.rewardLeft.setText("");
                    binding.rewardRight.setText("");
                }

                // Type 0 shows the left reward with no badge. Type 3 shows the left reward with
                // its badge and an unselected description. Types 21 and 1 show the right reward
                // with their own badges. Any other type shows the right reward with no badge. Each
                // branch sets both reward views and the badge visibility, which overwrites any
                // recycled state.
                if (entity.type == 0) {
                    binding.rewardLeft.setVisibility(View.VISIBLE);
                    binding.rewardRight.setVisibility(View.GONE);
                    binding.desc.setSelected(true);
                    binding.badge.setVisibility(View.GONE);

                }else if (entity.type == 3) {
                    binding.rewardLeft.setVisibility(View.VISIBLE);
                    binding.rewardRight.setVisibility(View.GONE);
                    binding.desc.setSelected(false);
                    binding.badge.setImageResource(R.mipmap.doing_badge_type3);
                    binding.badge.setVisibility(View.VISIBLE);
                } else if (entity.type == 21) {
                    binding.rewardLeft.setVisibility(View.GONE);
                    binding.rewardRight.setVisibility(View.VISIBLE);
                    binding.desc.setSelected(true);
                    binding.badge.setVisibility(View.VISIBLE);
                    binding.badge.setImageResource(R.mipmap.doing_badge_type21);
                }  else if (entity.type == 1) {
                    binding.rewardLeft.setVisibility(View.GONE);
                    binding.rewardRight.setVisibility(View.VISIBLE);
                    binding.desc.setSelected(true);
                    binding.badge.setVisibility(View.VISIBLE);
                    binding.badge.setImageResource(R.mipmap.doing_badge_type1);
                } else {
                    binding.rewardLeft.setVisibility(View.GONE);
                    binding.rewardRight.setVisibility(View.VISIBLE);
                    binding.desc.setSelected(true);
                    binding.badge.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    if (null != entity) {
                        // The entity's jumpData travels in the broadcast under the key_jump_data
                        // extra. A receiver registered elsewhere acts on it.
                        Intent intent = new Intent("com.belnelin.huluz.action_to_home_task_click");
                        intent.putExtra("com.belnelin.huluz.key_jump_data", entity.jumpData);
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }

    public class DoingFooterHolder extends PagerViewHolder {

        DoingFooterHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            // The whole footer content is one tap target, and it only fires the action_to_doing
            // broadcast.
            binding.content.setOnClickListener(view -> openDoingPage(view));
        }

        private void openDoingPage(View view) {
            activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
        }

        /**
         * The footer shows no per-item data, so bind and onClick are left empty.
         */
        public void bind(Object data, int position) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
