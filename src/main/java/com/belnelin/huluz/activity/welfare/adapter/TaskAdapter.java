/*
 * Adapts welfare config entries into image, title and description rows with a tag that shows
 * today's remaining uses. Holders remember the entity and position of their latest bind. Tapping
 * the row container forwards them to the listener while uses remain, or toasts the entry's tips
 * message once they run out. Entries without config data hide the tag and forward every tap.
 */
package com.belnelin.huluz.activity.welfare.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.activity.welfare.entity.ConfigDataEntity;
import com.belnelin.huluz.activity.welfare.entity.WelfareConfigEntity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ImageTitleDesBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskAdapter extends EntityAdapter<WelfareConfigEntity> {

    /**
     * May be null, in which case taps do nothing.
     */
    private ItemClickListener listener;

    public TaskAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TaskViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTitleDesBinding binding = ImageTitleDesBinding.inflate(inflater, parent, false);
        return new TaskViewHolder(binding);
    }

    public class TaskViewHolder extends PagerViewHolder {

        private ImageTitleDesBinding binding;
        private int position;
        private WelfareConfigEntity config;

        public TaskViewHolder(ImageTitleDesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once; bind overwrites config and position, so the click always refers to the
            // current item.
            binding.container.setOnClickListener(view -> onButtonClick(view));
        }

        private void onButtonClick(View view) {
            if (config == null || listener == null) {
                return;
            }

            ConfigDataEntity configData = config.configDataEntity;
            if (configData != null) {
                // Remaining is max(count - todayCount, 0): count 5, todayCount 2 gives 3 and
                // forwards; count 1, todayCount 1 gives 0 and toasts tipsMsg.
                if (Math.max(configData.count - configData.todayCount, 0) > 0) {
                    listener.onItemClick(config, position);
                }
                else {
                    ToastUtil2.showNonEmptyMessage(activity, config.configDataEntity.tipsMsg);
                }
            }
            else {
                listener.onItemClick(config, position);
            }
        }

        /**
         * Left empty; the container listener set in the constructor handles taps.
         */
        @Override
        public void onClick(View view) {

        }

        @SuppressLint("SetTextI18n")
        protected void bind(Object object, int position) {
            if (object == null) {
                return;
            }

            this.position = position;
            this.config = (WelfareConfigEntity) object;
            // A blank logo, title or subtitle leaves whatever the reused view already shows.
            if (StringUtil.isNotBlank(config.logo)) {
                ImageLoader2.load(binding.cover, Uri.parse(config.logo));
            }

            if (StringUtil.isNotBlank(config.title)) {
                binding.titleText.setText(config.title);
            }

            if (StringUtil.isNotBlank(config.subTitle)) {
                binding.descText.setText(config.subTitle);
            }

            // Hidden by default so a reused holder shows no stale tag when the entry has no config
            // data.
            binding.tagText.setVisibility(View.GONE);
            if (config.configDataEntity != null) {
                binding.tagText.setVisibility(View.VISIBLE);
                ConfigDataEntity configData = config.configDataEntity;

                if (Math.max(configData.count - configData.todayCount, 0) > 0) {
                    // For count 5 and todayCount 2 the tag reads 剩3次.
                    binding.tagText.setText("剩" + (Math.max(config.configDataEntity.count - config.configDataEntity.todayCount, 0)) + "次");
                }
                else {
                    binding.tagText.setText(config.configDataEntity.tipsMsg);
                }
            }
        }
    }
}
