/*
 * Lists the user's lottery entries, each with a title, a status label, a time and, once the prize
 * is issued, a button that opens DialogCopyKamiActivity with that entry. Status 0 counts as
 * pending, and any other status counts as issued. View type 0 gets a MyLotteryHolder whose views
 * are found once when it is created; other types and holders go to EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.account.DialogCopyKamiActivity;
import com.belnelin.huluz.entity.fina.MyLotteryListEntity;

public class MyLotteryAdapter extends EntityAdapter<MyLotteryListEntity> {

    public MyLotteryAdapter(Activity act) {
        super(act);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyLotteryHolder) {
            MyLotteryHolder vh = (MyLotteryHolder) holder;
            final MyLotteryListEntity entity = items.get(position);
            vh.titleView.setText(entity.title);
            // Status 0 shows the pending label "待审核" in the FF6666 color and hides the action. Any
            // other value, negative ones included, shows "已发放" in red with a "提取卡密" button. Both
            // branches set the text, the color, the visibility and the listener, so a recycled row
            // keeps nothing from its previous entry.
            if (entity.status == 0) {
                vh.statusView.setText("待审核");
                vh.statusView.setTextColor(activity.getResources().getColor(R.color.FF6666));
                vh.actionView.setVisibility(View.GONE);
                // Drops any listener a recycled row may still hold, since that listener captured
                // the entry the row showed before.
                vh.actionView.setOnClickListener(null);
            } else {
                vh.statusView.setText("已发放");
                vh.statusView.setTextColor(activity.getResources().getColor(R.color.red));
                vh.actionView.setVisibility(View.VISIBLE);
                vh.actionView.setText("提取卡密");
                vh.actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, DialogCopyKamiActivity.class);
                        // The entity goes into the intent under this key, so its type must be
                        // Parcelable or Serializable for this putExtra overload.
                        intent.putExtra("com.belnelin.huluz.key_data", entity);
                        activity.startActivity(intent);
                    }
                });
            }
            // The time string is shown exactly as stored on the entity, with no formatting.
            vh.timeView.setText(entity.createTime);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_lottery_my, parent, false);
            MyLotteryHolder holder = new MyLotteryHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.actionView = (TextView) view.findViewById(R.id.tv_btn);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the views found in onCreateViewHolder; container is found but not used when binding.
     */
    public class MyLotteryHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView titleView;
        private TextView statusView;
        private TextView timeView;
        private TextView actionView;

        public MyLotteryHolder(View itemView) {
            super(itemView);
        }
    }

}
