/*
 * Fills a RecyclerView with TabHomeAllLookEntity rows, each a two-image card showing the user
 * name, user icon, task name, task icon and reward. onBindViewHolder first lets EntityAdapter
 * handle the holder, then binds the item at that position when the holder is an AllLookViewHolder.
 * A tap on the card's container records an analytics event and sends a broadcast carrying the
 * entity's jumpData, so the action is taken wherever that broadcast is received.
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
import com.belnelin.huluz.activity.home.entity.TabHomeAllLookEntity;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.DoubleImageBinding2;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class AllLookAdapter extends EntityAdapter<TabHomeAllLookEntity> {
    public AllLookAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class runs first for every holder; only AllLookViewHolder instances get the
        // entity bound afterwards.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AllLookViewHolder) {
            AllLookViewHolder viewHolder = (AllLookViewHolder) holder;
            viewHolder.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same DoubleImageBinding2 card is inflated whatever viewType is; attachToRoot is
        // false because RecyclerView attaches the row itself.
        DoubleImageBinding2 binding = DoubleImageBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AllLookViewHolder viewHolder = new AllLookViewHolder(binding);
        return viewHolder;
    }

    public class AllLookViewHolder extends PagerViewHolder {
        TabHomeAllLookEntity entity;
        DoubleImageBinding2 binding;

        AllLookViewHolder(DoubleImageBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder is itself the click listener, so taps on the container reach onClick
            // below.
            binding.container.setOnClickListener(this);
        }

        @Override
        public void bind(Object data, int position) {
            // Each field is written when non-blank. A blank field clears whatever the
            // recycled view showed before.
            if (null != data) {
                // Null data leaves the previously bound entity and views untouched; non-null data
                // must be a TabHomeAllLookEntity or the cast throws.
                entity = (TabHomeAllLookEntity) data;
                if (StringUtil.isNotBlank(entity.userName)) {
                    binding.priceText.setText(entity.userName);
                } else {
                    binding.priceText.setText(null);
                }
                if (StringUtil.isNotBlank(entity.userIcon)) {
                    ImageLoader2.load(binding.rightCover, Uri.parse(entity.userIcon));
                } else {
                    binding.rightCover.setImageURI((Uri) null);
                }
                if (StringUtil.isNotBlank(entity.taskName)) {
                    // The task name is wrapped in corner brackets with a fixed suffix, so taskName
                    // "A" shows as "「A」奖励".
                    binding.descText.setText(String.format("「%s」奖励", entity.taskName));
                } else {
                    binding.descText.setText(null);
                }
                if (StringUtil.isNotBlank(entity.taskIcon)) {
                    ImageLoader2.load(binding.leftCover, Uri.parse(entity.taskIcon));
                } else {
                    binding.leftCover.setImageURI((Uri) null);
                }
                if (StringUtil.isNotBlank(entity.reward)) {
                    binding.titleText.setText(entity.reward);
                } else {
                    binding.titleText.setText(null);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Requiring a bound entity makes a tap that arrives before the first bind do nothing.
            if (view.getId() == binding.container.getId() && entity != null) {
                AnalyticsHelper.recordEvent(activity, "SP_KEY_HOME_ALL_LOOK_CLICK");
                Intent intent = new Intent("com.belnelin.huluz.action_to_home_task_click");
                // jumpData is passed as is; whoever registered for this action decides what it
                // means.
                intent.putExtra("com.belnelin.huluz.key_jump_data", entity.jumpData);
                activity.sendBroadcast(intent);
            }
        }
    }
}
