/*
 * Adapts welfare config entries into button-style cards whose label shows how many uses remain
 * today. Each holder keeps the entity and position from its latest bind. A tap on the card
 * container either forwards both to the ItemClickListener or, when no uses remain, shows the
 * entry's tips message as a toast. Entries without config data have no limit, so every tap on them
 * is forwarded.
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
import com.belnelin.huluz.binding.ButtonBinding;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class ChallengeAdapter extends EntityAdapter<WelfareConfigEntity> {

    /**
     * May be null; taps are then ignored.
     */
    private final ItemClickListener listener;

    public ChallengeAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * The holder binds itself; the cast assumes every holder came from onCreateViewHolder below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChallengeViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ButtonBinding binding =  ButtonBinding.inflate(inflater, parent, false);
        return new ChallengeViewHolder(binding);
    }

    public class ChallengeViewHolder extends PagerViewHolder {

        private ButtonBinding binding;

        int position;
        WelfareConfigEntity config;

        public ChallengeViewHolder(ButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Attached once per holder; it reads config and position, which bind overwrites, so a
            // recycled holder acts on its current item.
            binding.container.setOnClickListener(view -> onButtonClick(view));
        }

        private void onButtonClick(View view) {
            if (config == null || listener == null) {
                return;
            }

            ConfigDataEntity configData = config.configDataEntity;
            if (configData != null) {
                // Remaining uses are count minus todayCount, floored at zero: count 3, todayCount
                // 1 gives 2 and forwards the tap; count 2, todayCount 5 gives max(-3, 0) = 0 and
                // toasts tipsMsg instead.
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
         * Left empty; taps are handled by the container listener set in the constructor.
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
            config = (WelfareConfigEntity) object;
            // A blank logo, title or subtitle leaves whatever the reused view already shows.
            if (StringUtil.isNotBlank(config.logo)) {
                ImageLoader2.load(binding.cover, Uri.parse(config.logo));
            }

            if (StringUtil.isNotBlank(config.title)) {
                binding.titleText.setText(config.title);
            }

            if (StringUtil.isNotBlank(config.subTitle)) {
                binding.priceText.setText(config.subTitle);
            }

            // Hidden by default and shown only when config data exists, so a reused holder does
            // not keep a count from its previous item.
            binding.descText.setVisibility(View.GONE);
            if (config.configDataEntity != null) {
                ConfigDataEntity configData = config.configDataEntity;
                binding.descText.setVisibility(View.VISIBLE);

                if (Math.max(configData.count - configData.todayCount, 0) > 0) {
                    // Uses the same floored remainder as the click check, so a card labelled with
                    // a count is one whose tap will be forwarded; 2 remaining reads 剩2次.
                    binding.descText.setText("剩" + (Math.max(config.configDataEntity.count - config.configDataEntity.todayCount, 0)) + "次");
                }
                else {
                    binding.descText.setText(config.configDataEntity.tipsMsg);
                }
            }

            binding.buttonText.setText(config.buttonName);
        }
    }
}
