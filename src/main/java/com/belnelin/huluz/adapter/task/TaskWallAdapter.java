/*
 * Shows task wall entries with a title, subtitle and icon. Each tap on a row is passed, with the
 * tapped view and its entity, to the ItemClickListener given to the constructor. View type 0 uses
 * the wall layout; other types and holders go to EntityAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.TaskWallEntity;

public class TaskWallAdapter extends EntityAdapter<TaskWallEntity> {

    /**
     * Must be non-null, because row taps call it without checking.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, TaskWallEntity entity);
    }

    public TaskWallAdapter(Activity activity, ItemClickListener itemClickListener) {
        super(activity);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.layout_task_wall_adapter, parent, false);
            final WallViewHolder vh = new WallViewHolder(root);
            vh.container = root.findViewById(R.id.container);
            vh.titleView = root.findViewById(R.id.tv_title);
            vh.tagView = root.findViewById(R.id.tv_tag);
            vh.subTitleView = root.findViewById(R.id.tv_subtitle);
            vh.iconView = root.findViewById(R.id.iv_icon);
            // Set once at creation and never changed during binding, so every tag view stays in
            // the selected state.
            vh.tagView.setSelected(true);
            return vh;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WallViewHolder) {
            WallViewHolder vh = (WallViewHolder) holder;
            final TaskWallEntity entity = items.get(position);
            vh.titleView.setText(entity.title);
            vh.subTitleView.setText(entity.subTitle);
            // The icon must not be null, because Uri.parse throws NullPointerException on null
            // input.
            ImageLoader2.load(vh.iconView, Uri.parse(entity.icon));
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Caches the wall row's views, which are filled once by onCreateViewHolder.
     */
    public class WallViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private TextView titleView;

        private TextView tagView;

        private TextView subTitleView;

        private SimpleDraweeView iconView;

        public WallViewHolder(View root) {
            super(root);
        }

    }
}
