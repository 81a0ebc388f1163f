/*
 * Fills a vertical list of rush-reward rows. Each row shows its 1-based rank, title and
 * whole-number reward, and embeds its own vertical RecyclerView of records driven by a
 * TaskCplRewardRushRecordAdapter. The inner list's adapter, layout manager and divider are built
 * once per holder in onCreateViewHolder. onBindViewHolder only hands that adapter the entity's
 * records, so recycled rows reuse the same nested list. View type 0 is the only one built here;
 * other view types and holders go to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.RushRewardEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.RecycleViewDivider;

public class TaskCplRewardRushAdapter extends BaseRcAdapter<RushRewardEntity> {

    public TaskCplRewardRushAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                View v = mLayoutInflater.inflate(R.layout.item_task_reward_rush, viewGroup, false);
                DataViewHolder mDataViewHolder = new DataViewHolder(v);
                mDataViewHolder.v_item = v.findViewById(R.id.v_root);
                mDataViewHolder.tv_title = v.findViewById(R.id.tv_title);
                mDataViewHolder.tv_money = v.findViewById(R.id.tv_money);
                CommManager.setNumTypeBold(mActivity, mDataViewHolder.tv_money);
                CommManager.setNumTypeBold(mActivity, mDataViewHolder.tv_money);
                mDataViewHolder.tv_index = v.findViewById(R.id.tv_index);
                CommManager.setNumTypeBold(mActivity, mDataViewHolder.tv_index);

                mDataViewHolder.rv_data = v.findViewById(R.id.rv_data);
                // Each holder owns its inner adapter, so a row's nested list survives recycling
                // and is only refilled on bind.
                mDataViewHolder.adapter = new TaskCplRewardRushRecordAdapter(mActivity);
                LinearLayoutManager recyclerViewLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                mDataViewHolder.rv_data.setLayoutManager(recyclerViewLinearLayoutManager);
                mDataViewHolder.rv_data.setHasFixedSize(true);
                //解决嵌套滑动不流畅问题
                mDataViewHolder.rv_data.setNestedScrollingEnabled(false);
                // The divider is added here rather than on bind, since every addItemDecoration
                // call stacks another decoration on the same RecyclerView.
                mDataViewHolder.rv_data.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.HORIZONTAL, R.drawable.divider_line));
                mDataViewHolder.rv_data.setAdapter(mDataViewHolder.adapter);
                return mDataViewHolder;
            }
            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder) viewHolder;
            final RushRewardEntity entity = mDatas.get(position);
            // Rank is position plus one, so the first row shows 1; it is turned into a string
            // because an int passed to setText is read as a resource id.
            holder.tv_index.setText((position + 1) + "");
            holder.tv_title.setText(entity.title);
            // The cast to int drops any fraction, so a reward of 2.9 would show as +2.
            holder.tv_money.setText("+" + (int)entity.reward);
            // Replaces the nested list's data with this entry's records every time the row is
            // bound.
            holder.adapter.setDatasAndRefreshView(entity.records);
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Holds the views looked up once in onCreateViewHolder, together with the nested list's
     * adapter that onBindViewHolder refills.
     */
    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_title, tv_money;
        private TextView tv_index,tv_tips;
        private RecyclerView rv_data;
        private TaskCplRewardRushRecordAdapter adapter;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
