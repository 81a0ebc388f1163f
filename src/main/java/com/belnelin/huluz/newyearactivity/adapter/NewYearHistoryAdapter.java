/*
 * Fills a RecyclerView with NewYearHistoryEntity records, one DraweeTimeBinding row per entry.
 * onCreateViewHolder inflates a row and wraps it in a HistoryViewHolder. onBindViewHolder then
 * hands the entry at that position to bindItem, which fills the row. The avatar on every row is
 * the signed-in user's face from YdApplication, not a value from the entry. Time, amount, status
 * colour and account label all come from the entry.
 */
package com.belnelin.huluz.newyearactivity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.binding.DraweeTimeBinding;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearHistoryEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class NewYearHistoryAdapter extends EntityAdapter<NewYearHistoryEntity> {

    public NewYearHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row is bound only when the inherited items list holds data; with a null or empty list
        // the holder stays as it was inflated.
        if (items != null && items.size() > 0) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            viewHolder.bindItem(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        DraweeTimeBinding orderBinding = DraweeTimeBinding.inflate(layoutInflater, parent, false);
        return new HistoryViewHolder(orderBinding);
    }

    public static class HistoryViewHolder extends PagerViewHolder {
        DraweeTimeBinding binding;
        NewYearHistoryEntity entity;

        public HistoryViewHolder(DraweeTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bindItem(Object item, int position) {
            if (item != null) {
                entity = (NewYearHistoryEntity) item;

                // The user is looked up on every bind. With no user or a blank face URL, the image
                // view keeps whatever a recycled row last showed.
                UserEntity user = YdApplication.getInstance().getUserInfo();

                if (user != null && StringUtil.isNotBlank(user.faceUrl)) {
                    ImageLoader2.load(binding.coverImage, Uri.parse(user.faceUrl));
                }

                // createTime is parsed and then reformatted with the month/day hour:minute pattern
                // shown.
                binding.subtitleText.setText(TimeUtils.formatTime(TimeUtils.parseTime(entity.getCreateTime()), "MM月dd日 HH:mm"));

                // Status 1 is the only case shown as a credited amount. Every other status falls
                // through to the grey expired label with the account label hidden.
                if (entity.getStatus() == 1) {
                    binding.timeText.setVisibility(View.VISIBLE);
                    // accountType 1 and 2 each get their own fixed label. Any other value hides
                    // the label but still shows the red amount.
                    if (entity.getAccountType() == 1) {
                        binding.timeText.setText("余额");
                    } else if (entity.getAccountType() == 2) {
                        binding.timeText.setText("微信");
                    } else{
                        binding.timeText.setVisibility(View.GONE);
                    }
                    // Builds the amount by plain concatenation, so money 8.8 shows as +8.8元. Both
                    // branches set visibility and colour explicitly because holders are recycled
                    // between rows of either status.
                    binding.titleText.setText("+" + entity.getMoney() + "元");
                    binding.titleText.setTextColor(Color.parseColor("#E5131E"));
                } else {
                    binding.timeText.setVisibility(View.GONE);
                    binding.titleText.setText("已过期");
                    binding.titleText.setTextColor(Color.parseColor("#999999"));
                }

                // Only the first row shows the spacer, which gives the list a leading gap. Other
                // rows reset it to GONE because a recycled holder may previously have been row 0.
                if (position == 0) {
                    binding.spacer.setVisibility(View.VISIBLE);
                } else {
                    binding.spacer.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
