/*
 * Binds unfinished-task entries into ItemAdBinding rows and opens each entry's jumpData when its
 * container is tapped. The adapter creates TaskNotDoneViewHolder for view type 0, defers other
 * types to EntityAdapter, and binds only its own holders.
 */
package com.belnelin.huluz.activity.tasknotdone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.ItemAdBinding;
import com.belnelin.huluz.entity.TaskNotDoneEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskNotDoneAdapter extends EntityAdapter<TaskNotDoneEntity> {

    protected TaskNotDoneAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are not bound, because this method makes no call to the
        // superclass.
        if (holder instanceof TaskNotDoneViewHolder) {
            ((TaskNotDoneViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the ad-style row from the parent's context.
        if (viewType == 0) {
            ItemAdBinding binding = ItemAdBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new TaskNotDoneViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class TaskNotDoneViewHolder extends PagerViewHolder {

        ItemAdBinding binding;
        TaskNotDoneEntity entity;

        TaskNotDoneViewHolder(ItemAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The tap is taken on the container view inside the row, not on the row root.
            this.binding.container.setOnClickListener(view -> onItemClick(view));
        }
        private void onItemClick(View view) {
            // entity is the last non-null item bound to this holder; before any bind it is null
            // and taps do nothing.
            if (entity != null) {
                ActivityNavigator.handleJumpData(TaskNotDoneAdapter.this.activity, entity.jumpData, "");
            }
        }
        @SuppressLint("SetTextI18n")
        protected void bind(Object object, int position) {
            if (object != null) {
                entity = (TaskNotDoneEntity) object;
                // A blank title or logo clears the previous text or image of a recycled holder.
                if (StringUtil.isNotBlank(entity.title)) {
                    binding.tvAdTitle.setText(entity.title);
                } else {
                    binding.tvAdTitle.setText("");
                }
                if (StringUtil.isNotBlank(entity.logo)) {
                    ImageLoader2.load(binding.ivAdImage, Uri.parse(entity.logo));
                } else {
                    binding.ivAdImage.setImageDrawable(null);
                }
                // The reward sum and remaining days are turned into text by plain string
                // concatenation, with no number formatting.
                binding.tvAdPrice.setText(entity.oldRewardSum + "");
                binding.tvDesc.setText(entity.remainDay + "");
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are handled by the jump button
        }
    }
}
