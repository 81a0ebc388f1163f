/*
 * Shows task rows with a tag title, a description, an icon, a reward and a type label chosen by
 * entity.type. Rows 1, 2, 5 and 6 put four views into the selected state, which gives those rows a
 * different look. A tap on the container sends the same home-task-click broadcast as
 * AllLookAdapter, carrying the entity's jumpData. Only view type 0 uses the product layout; other
 * types are built by EntityAdapter.
 */
package com.belnelin.huluz.activity.homelist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ProductItemBinding;
import com.belnelin.huluz.entity.home.TabHomeDoingListEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class DoingAdapter extends EntityAdapter<TabHomeDoingListEntity> {
    public DoingAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DoingViewHolder) {
            DoingViewHolder viewHolder = (DoingViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ProductItemBinding binding = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingViewHolder(binding);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public class DoingViewHolder extends PagerViewHolder {
        ProductItemBinding binding;
        TabHomeDoingListEntity entity;

        DoingViewHolder(ProductItemBinding binding) {
            // The holder's root is getRootLayout() from this binding, not getRoot().
            super(binding.getRootLayout());
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        @Override
        public void bind(Object data, int position) {
            if (null != data) {
                entity = (TabHomeDoingListEntity) data;

                // Only positions 1, 2, 5 and 6 are selected; 0, 3, 4 and all positions from 7 on
                // are not. Both branches set all four views so a recycled row never keeps an
                // earlier state.
                if (position == 1 || position == 2 || position == 5 || position == 6) {
                    binding.leftPanel.setSelected(true);
                    binding.titleText.setSelected(true);
                    binding.iconImage.setSelected(true);
                    binding.rightPanel.setSelected(true);
                } else {
                    binding.leftPanel.setSelected(false);
                    binding.titleText.setSelected(false);
                    binding.iconImage.setSelected(false);
                    binding.rightPanel.setSelected(false);
                }

                // Blank text and icon fields are cleared, so the view does not keep what it showed
                // for its previous item.
                if (StringUtil.isNotBlank(entity.title)) {
                    binding.tagText.setText(entity.title);
                } else {
                    binding.tagText.setText("");
                }
                if (StringUtil.isNotBlank(entity.desc)) {
                    // titleText shows desc, while the title field goes to tagText above.
                    binding.titleText.setText(entity.desc);
                } else {
                    binding.titleText.setText("");
                }
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(binding.photoView, Uri.parse(entity.icon));
                } else {
                    binding.photoView.setImageDrawable(null);
                }
                if (StringUtil.isNotBlank(entity.reward)) {
                    binding.subtitleText.setText(entity.reward);
                } else {
                    binding.subtitleText.setText("");
                }
                // Type 1 gets the game label, type 2 the app label, and every other value, 0
                // included, falls through to the mini-game label.
                if (entity.type == 1) {
                    binding.priceText.setText("游戏");
                    binding.priceText.setBackgroundResource(R.drawable.doing_label_game);
                } else if (entity.type == 2) {
                    binding.priceText.setText("应用");
                    binding.priceText.setBackgroundResource(R.drawable.doing_label_app);
                } else {
                    binding.priceText.setText("小游戏");
                    binding.priceText.setBackgroundResource(R.drawable.doing_label_mini_game);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // The listener is set only on the container, so comparing with R.id.container matches
            // the same view as the binding field.
            if (view.getId() == R.id.container && entity != null) {
                Intent intent = new Intent("com.belnelin.huluz.action_to_home_task_click");
                intent.putExtra("com.belnelin.huluz.key_jump_data", entity.jumpData);
                activity.sendBroadcast(intent);
            }
        }
    }
}
