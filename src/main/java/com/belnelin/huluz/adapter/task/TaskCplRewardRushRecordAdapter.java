/*
 * Fills the nested record list of a rush-reward row. Each record shows its rank, the account that
 * got it with the time it was got, and its reward. A record whose accountId is empty or the
 * literal "-" is shown with "-" in both the account and time cells. Only view type 0 is built
 * here; other view types fall through to BaseRcAdapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.adapter.BaseRcAdapter;
import com.belnelin.huluz.entity.task.RushRewardRecordEntity;

public class TaskCplRewardRushRecordAdapter extends BaseRcAdapter<RushRewardRecordEntity> {

    public TaskCplRewardRushRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                View v = mLayoutInflater.inflate(R.layout.item_task_reward_rush_record, viewGroup, false);
                DataViewHolder mDataViewHolder = new DataViewHolder(v);
                mDataViewHolder.v_item = v.findViewById(R.id.v_root);
                mDataViewHolder.tv_account = v.findViewById(R.id.tv_account);
                mDataViewHolder.tv_rant = v.findViewById(R.id.tv_rant);
                mDataViewHolder.tv_time = v.findViewById(R.id.tv_time);
                mDataViewHolder.tv_jiangli = v.findViewById(R.id.tv_jiangli);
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
            final RushRewardRecordEntity entity = mDatas.get(position);
            // Rank is joined to an empty string because an int passed to setText would be read as
            // a string resource id.
            holder.tv_rant.setText(entity.rank + "");
            // Both conditions must hold to show a real account; a null or empty id, or one equal
            // to "-", takes the placeholder branch.
            if (StringUtil.isNotEmpty(entity.accountId) && !entity.accountId.equals("-")) {
                holder.tv_account.setText(entity.accountId);
                // getTime is formatted as two-digit month, a dot, two-digit day, then 24-hour hour
                // and minute.
                holder.tv_time.setText(YdTimeUtil.getDateTimeStr(entity.getTime, "MM.dd HH:mm"));
            } else {
                // Both cells are set on this branch too, so a recycled holder never keeps the
                // previous record's account or time.
                holder.tv_account.setText("-");
                holder.tv_time.setText("-");
            }

            // Unlike the outer row, the reward is shown as is with a leading plus sign and no int
            // cast.
            holder.tv_jiangli.setText("+" + entity.reward);
        } else
            super.onBindViewHolder(viewHolder, position);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {

        private View v_item;
        private TextView tv_account, tv_time, tv_jiangli;
        private TextView tv_rant;

        public DataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
