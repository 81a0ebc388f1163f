/*
 * Feeds a row list that seems endless: it reports Integer.MAX_VALUE rows and maps each position
 * back onto the stored entries with a modulo, and each row shows a comment and an avatar. setItems
 * replaces the entries and triggers a full rebind. onCreateViewHolder builds every row from one
 * layout, whatever the view type.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.belnelin.huluz.entity.fina.LotteryScrollEntity;

import java.util.ArrayList;
import java.util.List;

public class LotteryScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Activity activity;
    public List<LotteryScrollEntity> items;

    public LotteryScrollAdapter(Activity act) {
        activity = act;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list, so
     * later changes to that list show only after setItems is called again.
     */
    public void setItems(List<LotteryScrollEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LotteryScrollHolder) {
            // With no entries the modulo below would divide by zero, so binding is skipped and the
            // row keeps what it showed before.
            if (items != null && items.size() > 0) {
                LotteryScrollHolder vh = (LotteryScrollHolder) holder;
                // Positions wrap around the list: with 3 entries, position 7 gives 7 % 3 = 1, the
                // second entry.
                final LotteryScrollEntity entity = items.get(position % items.size());
                vh.commentView.setText(entity.comment);
                ImageLoader2.load(vh.avatarView, Uri.parse(entity.recomUserFaceUrl));
                vh.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lottery_scroll, parent, false);
        LotteryScrollHolder holder = new LotteryScrollHolder(view);
        holder.container = view.findViewById(R.id.container);
        holder.commentView = (TextView) view.findViewById(R.id.tv_comment);
        holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int lets the list keep scrolling; the real number of entries,
        // items.size(), is used only in the modulo when binding.
        return Integer.MAX_VALUE;
    }

    class LotteryScrollHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView commentView;
        private SimpleDraweeView avatarView;

        public LotteryScrollHolder(View itemView) {
            super(itemView);
        }
    }

}
