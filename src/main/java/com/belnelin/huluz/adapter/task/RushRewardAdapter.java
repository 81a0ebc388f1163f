/*
 * Shows a ranked list of reward entries, and each row carries its own nested list of records.
 * onCreateViewHolder builds view type 0 with an inner RecyclerView that has a private
 * RushRewardRecordAdapter. onBindViewHolder fills the texts and hands the entity's records to that
 * inner adapter. Any other view type is passed to EntityAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.RushRewardEntity;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class RushRewardAdapter extends EntityAdapter<RushRewardEntity> {
    public RushRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushRewardViewHolder) {
            RushRewardViewHolder viewHolder = (RushRewardViewHolder) holder;
            RushRewardEntity entity = items.get(position);
            // The rank comes from the adapter position, not the entity. position + 1 is summed
            // before the string join, so position 0 shows "1".
            viewHolder.rankText.setText(position + 1 + "");
            viewHolder.titleText.setText(entity.title);
            // The (int) cast drops any fraction of reward, so a reward of 12.9 would show as
            // "+12".
            viewHolder.rewardText.setText("+" + (int) entity.reward);
            // Each holder owns its inner adapter, so a recycled row only needs this row's records
            // handed in.
            viewHolder.recordAdapter.replaceAll(entity.records);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only view type 0 gets this layout; other types fall through to EntityAdapter.
        if (type == 0) {
            View view = inflater.inflate(R.layout.layout_rush_reward_item, parent, false);
            RushRewardViewHolder holder = new RushRewardViewHolder(view);
            holder.container = view.findViewById(R.id.rl_container);
            holder.titleText = view.findViewById(R.id.tv_title);
            holder.rewardText = view.findViewById(R.id.tv_reward);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.rewardText);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.rewardText);
            holder.rankText = view.findViewById(R.id.tv_index);
            TaskDialogHelper.getInstance().setDinTypeface(activity, holder.rankText);
            holder.recordList = view.findViewById(R.id.rv_rush_reward);
            holder.recordAdapter = new RushRewardRecordAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            holder.recordList.setLayoutManager(layoutManager);
            // setHasFixedSize tells RecyclerView that content changes do not resize the inner
            // list. Turning off nested scrolling leaves scroll gestures to the outer list.
            holder.recordList.setHasFixedSize(true);
            holder.recordList.setNestedScrollingEnabled(false);
            holder.recordList.addItemDecoration(new GridDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, R.drawable.game_heat_reward_divider));
            holder.recordList.setAdapter(holder.recordAdapter);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, type);
        }
    }

    public class RushRewardViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView titleText;
        private TextView rewardText;
        private TextView rankText;
        private RecyclerView recordList;
        private RushRewardRecordAdapter recordAdapter;

        public RushRewardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
