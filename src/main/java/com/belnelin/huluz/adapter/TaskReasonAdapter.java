/*
 * Lists task reasons as single-choice rows built with view binding and remembers the reasonId of
 * the last tapped row. Each holder keeps the entity and position from its latest bind. A tap
 * stores that entity's reasonId, clears every entry's flag, selects the tapped position and
 * rebinds the list so the icons redraw. Every view type gets a TaskReasonHolder.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iBookStar.R;
import com.belnelin.huluz.binding.ItemImageTextBinding;
import com.belnelin.huluz.entity.TaskDoingForgetEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class TaskReasonAdapter extends EntityAdapter<TaskDoingForgetEntity> {

    /**
     * Holds 0, the int default, until a row is tapped.
     */
    public int selectedReasonId;

    public TaskReasonAdapter(Activity act) {
        super(act);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskReasonHolder) {
            TaskReasonHolder vh = (TaskReasonHolder) holder;
            vh.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType, so unlike the other adapters this one never passes creation to
        // EntityAdapter, and onBindViewHolder binds only TaskReasonHolders.
        ItemImageTextBinding binding = ItemImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TaskReasonHolder(binding);
    }

    public int getSelectedReasonId() {
        return selectedReasonId;
    }

    public class TaskReasonHolder extends PagerViewHolder {
        ItemImageTextBinding binding;

        TaskDoingForgetEntity entity;
        int position;

        public TaskReasonHolder(ItemImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.container.setOnClickListener(this);
        }

        protected void bind(Object data, int index) {
            // The index is saved so that onClick can select this row's entry by position.
            position = index;
            if (data != null) {
                entity = (TaskDoingForgetEntity) data;
                binding.desc.setText(entity.reasonMsg);
                binding.icon.setSelected(entity.isSelect);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    // Only one entry stays selected: every flag is cleared before the tapped
                    // position is set, whatever the reasons' ids are.
                    selectedReasonId = entity.reasonId;
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).isSelect = false;
                    }
                    items.get(position).isSelect = true;
                    notifyDataSetChanged();
            }
        }
    }

}
