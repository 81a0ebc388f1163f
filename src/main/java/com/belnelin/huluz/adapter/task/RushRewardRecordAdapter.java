/*
 * Binds ranked reward records into rows of view type 0, each showing rank, account, time and
 * reward; other view types go to EntityAdapter. RushRewardAdapter creates one of these per row as
 * its inner list adapter.
 */
package com.belnelin.huluz.adapter.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.entity.task.RushRewardRecordEntity;

public class RushRewardRecordAdapter extends EntityAdapter<RushRewardRecordEntity> {
    public RushRewardRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushRewardRecordViewHolder) {
            RushRewardRecordViewHolder viewHolder = (RushRewardRecordViewHolder) holder;
            RushRewardRecordEntity entity = items.get(position);
            // Rank is taken from the entity, so rows show whatever order numbers the data carries,
            // independent of list position.
            viewHolder.rankText.setText(entity.rank + "");
            // An account that is blank or exactly "-" marks an empty slot. Both account and time
            // then show "-" instead of formatting getTime.
            if (StringUtil.isNotBlank(entity.accountId) && !entity.accountId.equals("-")) {
                viewHolder.accountText.setText(entity.accountId);
                // The time is formatted with the pattern MM.dd HH:mm, that is month and day, then
                // hours and minutes.
                viewHolder.timeText.setText(TimeUtils.formatTime(entity.getTime, "MM.dd HH:mm"));
            } else {
                viewHolder.accountText.setText("-");
                viewHolder.timeText.setText("-");
            }
            // Unlike RushRewardAdapter, the reward is not cast, so it shows in whatever string
            // form its type gives.
            viewHolder.rewardText.setText("+" + entity.reward);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only view type 0 inflates the record row. Views are looked up once here, so binding does
        // no findViewById calls.
        if (type == 0) {
            View view = inflater.inflate(R.layout.layout_rush_reward_record_item, parent, false);
            RushRewardRecordViewHolder holder = new RushRewardRecordViewHolder(view);
            holder.container = view.findViewById(R.id.rl_container);
            holder.accountText = view.findViewById(R.id.tv_phone_num);
            holder.rankText = view.findViewById(R.id.tv_rank);
            holder.timeText = view.findViewById(R.id.tv_time);
            holder.rewardText = view.findViewById(R.id.tv_record_reward);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, type);
        }
    }

    public class RushRewardRecordViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView accountText;
        private TextView rewardText;
        private TextView rankText;
        private TextView timeText;

        public RushRewardRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
