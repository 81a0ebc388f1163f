/*
 * Fills the nested list inside an open BangAdapter row. View type 0 creates avatar rows showing
 * icon, title and num; view type 39 creates a layout-only holder whose bind and onClick do
 * nothing, and BangAdapter adds one of these when a row has no children yet. A tap on an item
 * row's footer view sends the home-task-click broadcast with that item's jumpData.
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
import com.belnelin.huluz.activity.home.entity.HomeZhedieEntity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.AvatarRowBinding;
import com.belnelin.huluz.binding.RootOnlyBinding2;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class ZhedieAdapter extends EntityAdapter<HomeZhedieEntity> {
    public ZhedieAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class gets its own bind; holders built by EntityAdapter for other view types
        // are not bound here.
        if (holder instanceof ZhedieItemViewHolder) {
            ZhedieItemViewHolder viewHolder = (ZhedieItemViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        } else if (holder instanceof ZhedieFooterViewHolder) {
            ZhedieFooterViewHolder viewHolder = (ZhedieFooterViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            AvatarRowBinding binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ZhedieItemViewHolder(binding);
        } else if (viewType == 39) {
            RootOnlyBinding2 binding = RootOnlyBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ZhedieFooterViewHolder viewHolder = new ZhedieFooterViewHolder(binding);
            return viewHolder;
        } else
            return super.onCreateViewHolder(parent, viewType);
    }

    public class ZhedieItemViewHolder extends PagerViewHolder {
        AvatarRowBinding binding;
        HomeZhedieEntity entity;

        ZhedieItemViewHolder(AvatarRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Taps go through onClick, which acts only for the footer view and only once an
            // entity is bound.
            binding.footer.setOnClickListener(this);
        }

        @Override
        public void bind(Object data, int position) {
            if (null != data) {
                entity = (HomeZhedieEntity) data;
                // Blank fields leave the recycled row's earlier image or text unchanged.
                if (StringUtil.isNotBlank(entity.icon)) {
                    ImageLoader2.load(binding.avatar, Uri.parse(entity.icon));
                }
                if (StringUtil.isNotBlank(entity.title)) {
                    binding.infoText.setText(entity.title);
                }
                if (StringUtil.isNotBlank(entity.num)) {
                    binding.nameText.setText(entity.num);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == binding.footer.getId() && entity != null) {
                Intent intent = new Intent("com.belnelin.huluz.action_to_home_task_click");
                // jumpData is read through BaseEntity, the class that declares it.
                intent.putExtra("com.belnelin.huluz.key_jump_data", ((BaseEntity) entity).jumpData);
                activity.sendBroadcast(intent);
            }
        }
    }

    public class ZhedieFooterViewHolder extends PagerViewHolder {

        /**
         * The binding is not kept because this holder never updates its views.
         */
        ZhedieFooterViewHolder(RootOnlyBinding2 binding) {
            super(binding.getRoot());
        }

        @Override
        public void bind(Object data, int position) {
        }

        @Override
        public void onClick(View view) {
        }
    }
}
