/*
 * Shows task entities as ad banner rows in a recycler list and reports taps on each row's button
 * to the listener passed to the constructor. onCreateViewHolder inflates a banner binding and
 * wraps it in a TaskViewHolder. onBindViewHolder hands that holder its task and position, and bind
 * fills the row from the task's ad: its title, a reward text built from stepOne, its icon and the
 * ad model itself. The holder keeps its task and position so that a button tap can pass both to
 * the listener.
 */
package com.belnelin.huluz.shanhu;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tz.sdk.core.ad.ADModel;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.AdBannerBinding;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskAdapter extends EntityAdapter<TaskEntity> {

    private ItemClickListener listener;

    public TaskAdapter(Activity activity, ItemClickListener listener) {
        super(activity);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty. Otherwise the position is taken as in
        // range, and the cast holds because onCreateViewHolder creates only TaskViewHolder.
        if ((items != null) && (items.size() > 0)) {
            ((TaskViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdBannerBinding binding = AdBannerBinding.inflate(inflater, parent, false);
        TaskViewHolder viewHolder = new TaskViewHolder(binding);
        // Holders are marked non-recyclable, so the RecyclerView does not reuse a row, and its ad
        // container, for another task.
        viewHolder.setIsRecyclable(false);
        binding.adContainer.setTag(System.currentTimeMillis());
        return viewHolder;
    }

    public class TaskViewHolder extends PagerViewHolder {
        private AdBannerBinding binding;
        private TaskEntity task;
        int position;

        public TaskViewHolder(AdBannerBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            binding.buttonText.setOnClickListener(v -> {
                onItemClick(v);
            });
        }

        private void onItemClick(View v) {
            // Taps that come before bind has set a task, or when no listener was given, are
            // ignored.
            if ((listener != null) && (task != null)) {
                listener.onItemClick(task, position);
            }
        }

        protected void bind(Object model, int position) {
            if (model == null) {
                return;
            }
            this.position = position;
            task = (TaskEntity) model;
            ADModel coralAD = task.coralAD;
            // Without an ad the row's views are left as they are. Title and icon are also only set
            // when non-blank, so a blank value keeps the earlier text or image.
            if (coralAD != null) {
                if (StringUtil.isNotBlank(coralAD.getTitle())) {
                    binding.extraText.setText(task.coralAD.getTitle());
                }
                // The reward amount is formatted to two decimals and shown with a leading plus
                // sign.
                binding.titleText.setText(String.format("+%s", StringUtil.formatFloatGrouped(task.stepOne, 2)));
                if (StringUtil.isNotBlank(task.coralAD.getIcon())) {
                    ImageLoader2.load(binding.avatarImage, Uri.parse(task.coralAD.getIcon()));
                }
                binding.adContainer.setAdModel(task.coralAD);
            }

        }

        @Override
        public void onClick(View v) {

        }
    }
}
