/*
 * Binds lottery cost entries from the inherited items list into rows showing a title, a price in
 * yuan and an icon, and opens LotteryActivity with the tapped entry. onCreateViewHolder builds a
 * LotteryCostHolder only for view type 0 and looks up its views once, so onBindViewHolder can fill
 * them by position without searching the layout again. Other view types and holders are passed to
 * EntityAdapter.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.belnelin.huluz.activity.account.LotteryActivity;
import com.belnelin.huluz.entity.fina.LotteryCostEntity;

public class LotteryCostAdapter extends EntityAdapter<LotteryCostEntity> {

    public LotteryCostAdapter(Activity act) {
        super(act);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LotteryCostHolder) {
            LotteryCostHolder vh = (LotteryCostHolder) holder;
            final LotteryCostEntity entity = items.get(position);
            vh.titleView.setText(entity.title);
            // The amount is shown as its string form followed by the yuan character, so a money
            // value of 5 reads as "5元".
            vh.moneyView.setText(entity.money + "元");
            ImageLoader2.load(vh.iconView, Uri.parse(entity.icon));
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LotteryActivity.class);
                    // The whole entity travels in the intent under this key, so its type must be
                    // Parcelable or Serializable for this putExtra overload to accept it.
                    intent.putExtra("com.belnelin.huluz.key_data", entity);
                    activity.startActivity(intent);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is built here; any other type goes to EntityAdapter, matching the else
        // branch in onBindViewHolder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_lottery_cost, parent, false);
            LotteryCostHolder holder = new LotteryCostHolder(view);
            holder.container = view.findViewById(R.id.container);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.icon_view_2);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the row's views once onCreateViewHolder has found them; the private fields stay
     * reachable from the adapter because this is an inner class.
     */
    public class LotteryCostHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView titleView;
        private TextView moneyView;
        private SimpleDraweeView iconView;

        public LotteryCostHolder(View itemView) {
            super(itemView);
        }
    }

}
