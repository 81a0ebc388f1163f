/*
 * Binds VipEntity plans into cards in a RecyclerView. Each card's rounded backgrounds are built
 * from the entity's color strings, and tapping a card opens VipDetailActivity with that entity.
 * View type 0 gets the plan card; other view types, and holders that are not a VipViewHolder, are
 * handed to EntityAdapter. onCreateViewHolder looks up every child view once and keeps it in the
 * holder, so onBindViewHolder only sets text, visibility, drawables and the click listener.
 * rewardText is scratch state that every bind resets before composing the gift text.
 */
package com.belnelin.huluz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.activity.account.VipDetailActivity;
import com.belnelin.huluz.entity.my.VipEntity;
import com.belnelin.huluz.widget.GradientLinearLayout;

public class VipAdapter extends EntityAdapter<VipEntity> {

    /**
     * Used to launch the detail screen and for the dp and density conversions during binding.
     */
    private Activity hostActivity;
    /**
     * Only meaningful within one onBindViewHolder call: it is cleared at the start of each bind so
     * one card's gift text never carries over to the next card.
     */
    private String rewardText;

    public VipAdapter(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 builds a plan card; every other type is created by the base adapter.
        if (viewType == 0) {
            View root = inflater.inflate(R.layout.layout_vip_adapter, parent, false);
            final VipViewHolder vh = new VipViewHolder(root);
            vh.container = root.findViewById(R.id.container);
            vh.nameView = root.findViewById(R.id.scope_text);
            vh.tipsView = root.findViewById(R.id.tv_des);
            vh.dailyRewardView = root.findViewById(R.id.tv_day_reward);
            vh.sendRewardView = root.findViewById(R.id.tv_send_reward);
            vh.priceView = root.findViewById(R.id.tv_price);
            vh.daysView = root.findViewById(R.id.tv_days);
            vh.buyButton = root.findViewById(R.id.tv_btn);
            vh.gradientLayout = root.findViewById(R.id.gradientLinearLayout);
            vh.gainView = root.findViewById(R.id.tv_shou);
            vh.expireView = root.findViewById(R.id.tv_expene);
            return vh;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipViewHolder) {
            VipViewHolder viewHolder = (VipViewHolder) holder;
            final VipEntity entity = items.get(position);
            // experienceAdd is treated as a fraction, scaled by 100 and truncated, so 0.155 shows
            // as 15%; zero or negative values fall through to the fixed 0% text.
            if (entity.experienceAdd > 0) {
                viewHolder.gainView.setText("收益加成: " + (int) (entity.experienceAdd * 100) + "%");
            } else {
                viewHolder.gainView.setText("收益加成：0%");
            }
            rewardText = "";
            // The tips badge is shown only for non-blank showTips. Its background is rounded on
            // the left side only, with 1000 dp on top-left and bottom-left and 0 on the right.
            // Color.parseColor throws IllegalArgumentException if colorButton is not a parsable
            // color.
            if (StringUtil.isNotBlank(entity.showTips)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(buildCornerRadii(1000, 0, 1000, 0));
                gradientDrawable.setColor(Color.parseColor(entity.colorButton));
                viewHolder.tipsView.setBackgroundDrawable(gradientDrawable);
                if (StringUtil.isNotBlank(entity.showTips)) {
                    viewHolder.tipsView.setText(entity.showTips);
                }
                viewHolder.tipsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tipsView.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(entity.name);
            // A zero daily reward hides the row entirely instead of showing a zero amount.
            if (entity.dailyReward == 0) {
                viewHolder.dailyRewardView.setVisibility(View.GONE);
            } else {
                viewHolder.dailyRewardView.setVisibility(View.VISIBLE);
                viewHolder.dailyRewardView.setText("每日奖励: " + StringUtil.formatLongWan(entity.dailyReward) + "豆");
            }
            // The extra gift is firstReward times sendReward, truncated to int; for example 0.5 ×
            // 3000 gives 1500. The row is hidden when both amounts are zero.
            float firstReward = entity.firstReward;
            long sendReward = entity.sendReward;
            int extraReward = (int) (firstReward * sendReward);
            if (sendReward == 0 && extraReward == 0) {
                viewHolder.sendRewardView.setVisibility(View.GONE);
            } else {
                viewHolder.sendRewardView.setVisibility(View.VISIBLE);
                // Builds the gift amount from two parts, each formatted with formatLongWan. A
                // positive sendReward comes first, followed by "+" and the extra amount when that
                // is positive too. If only the extra amount is positive, it appears alone.
                if (entity.sendReward > 0) {
                    rewardText = StringUtil.formatLongWan(entity.sendReward);
                }
                if (extraReward > 0) {
                    if (entity.sendReward > 0) {
                        rewardText = rewardText + "+" + StringUtil.formatLongWan(extraReward);
                    } else {
                        rewardText = rewardText + StringUtil.formatLongWan(extraReward);
                    }
                }
                viewHolder.sendRewardView.setText("开通即送: " + rewardText + "豆");
            }
            // The price is truncated to an int before display, so 19.9 shows as 19.
            viewHolder.priceView.setText((int) entity.price + "");
            viewHolder.daysView.setText("/" + entity.days + "天");
            // A 10000 px radius is larger than any button height, so both ends of the buy button
            // render as full semicircles.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(10000);
            gradientDrawable.setColor(Color.parseColor(entity.colorButton));
            viewHolder.buyButton.setBackgroundDrawable(gradientDrawable);
            viewHolder.expireView.setVisibility(entity.ownStatus == 1 ? View.VISIBLE : View.GONE);
            //按钮
            if (entity.ownStatus == 1) {
                viewHolder.buyButton.setText("已开通");
                viewHolder.expireView.setText(TimeUtils.formatTime(entity.expireTimeStamp, "yyyy.MM.dd") + "到期");
                viewHolder.expireView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.expireView.setVisibility(View.GONE);
                viewHolder.buyButton.setText("开通");
            }
            // The listener captures this bind's entity and puts it into the Intent as an extra,
            // which requires VipEntity to be Serializable or Parcelable.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(hostActivity, VipDetailActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_data", entity);
                    hostActivity.startActivity(intent);
                }
            });
            // The radius casts the density to int before multiplying, so a density of 2.75 gives 2
            // × 10 = 20 rather than 27.
            viewHolder.gradientLayout.setGradientColors(entity.colorEnd, entity.colorStart, (int) ScreenUtil.getScreenDensity(hostActivity) * (10));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * GradientDrawable expects eight values, given as x/y pairs clockwise from top-left: top-left,
     * top-right, bottom-right, bottom-left. That is why leftBottomRadius goes last even though it
     * is the third parameter. Each value is converted from dp to px.
     */
    private float[] buildCornerRadii(float leftTopRadius, float rightTopRadius, float leftBottomRadius, float rightBottomRadius) {
        return new float[]{
                ScreenUtil.dpToPx(hostActivity, leftTopRadius), ScreenUtil.dpToPx(hostActivity, leftTopRadius),
                ScreenUtil.dpToPx(hostActivity, rightTopRadius), ScreenUtil.dpToPx(hostActivity, rightTopRadius),
                ScreenUtil.dpToPx(hostActivity, rightBottomRadius), ScreenUtil.dpToPx(hostActivity, rightBottomRadius),
                ScreenUtil.dpToPx(hostActivity, leftBottomRadius), ScreenUtil.dpToPx(hostActivity, leftBottomRadius)
        };
    }

    /**
     * Caches the card's child views. The fields are private, but the enclosing adapter can still
     * assign them because this is an inner class.
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private TextView nameView;
        private TextView tipsView;
        private TextView sendRewardView;
        private TextView priceView;
        private TextView buyButton;
        private TextView daysView;
        private GradientLinearLayout gradientLayout;
        private TextView dailyRewardView;
        private TextView gainView;
        private TextView expireView;

        public VipViewHolder(View root) {
            super(root);
        }

    }
}
