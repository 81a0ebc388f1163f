/*
 * Renders a strip of sign-in days from SignDayEntity items using a plain or a highlighted cell
 * chosen by view type. onCreateViewHolder inflates item_sevenday_signup for type 0 and
 * item_sevenday_signup_light for type 29, and onBindViewHolder hands each item to the matching
 * holder's bind, which reads the inherited items list. Both holders draw connector lines between
 * neighbouring cells and hide the outer ends. Any other holder or view type is left to
 * EntityAdapter.
 */
package com.belnelin.huluz.sign7.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.adapter.EntityAdapter;
import com.belnelin.huluz.sign15.entity.SignDayEntity;
import com.belnelin.huluz.widget.recyclerpager.PagerViewHolder;

public class SignDayAdapter extends EntityAdapter<SignDayEntity> {

    public SignDayAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Dispatches by holder class rather than view type, so holders the superclass created for
     * other types still reach super.onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignDayHolder) {
            ((SignDayHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof HighlightDayHolder) {
            ((HighlightDayHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Cell for an ordinary day: reward with a leading plus sign and the day label, with no click
     * handling.
     */
    public class SignDayHolder extends PagerViewHolder {

        private TextView rewardText;
        private TextView dayText;
        private View leftLine, rightLine;


        private SignDayEntity signDay;

        public SignDayHolder(View itemView) {
            super(itemView);

            rewardText = itemView.findViewById(R.id.tv_money);
            dayText = itemView.findViewById(R.id.tv_time);

            leftLine = itemView.findViewById(R.id.view_line_left_1);
            rightLine = itemView.findViewById(R.id.view_line_right_1);
        }

        /**
         * A null item returns early, leaving whatever the recycled view showed before; position is
         * compared with items.size() to find the strip's ends.
         */
        public void bind(Object item, int position) {
            if (item == null) {
                return;
            }
            signDay = (SignDayEntity) item;

            rewardText.setText("+" + signDay.reward);

            // Only the first cell hides its left connector and only the last hides its right one;
            // with seven items position 0 loses its left line and position 6 its right, and a
            // single item loses both.
            if (position == 0) {
                leftLine.setVisibility(View.INVISIBLE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }

            if (position == items.size() - 1) {
                rightLine.setVisibility(View.INVISIBLE);
            } else {
                rightLine.setVisibility(View.VISIBLE);
            }

            // A blank day label leaves the previous text in place, since the view is not cleared.
            if (StringUtil.isNotBlank(signDay.day)) {
                dayText.setText(signDay.day);
            }
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Cell for a day that is still unsigned; same binding as SignDayHolder plus day-label
     * colouring and selected state.
     */
    public class HighlightDayHolder extends PagerViewHolder {

        private TextView rewardText;
        private TextView dayText;
        private View leftLine, rightLine;


        private SignDayEntity signDay;

        public HighlightDayHolder(View itemView) {
            super(itemView);

            rewardText = itemView.findViewById(R.id.tv_money);
            dayText = itemView.findViewById(R.id.tv_time);

            leftLine = itemView.findViewById(R.id.view_line_left_1);
            rightLine = itemView.findViewById(R.id.view_line_right_1);

        }

        public void bind(Object item, int position) {
            if (item == null) {
                return;
            }
            signDay = (SignDayEntity) item;

            rewardText.setText("+" + signDay.reward);

            if (position == 0) {
                leftLine.setVisibility(View.INVISIBLE);
            } else {
                leftLine.setVisibility(View.VISIBLE);
            }

            if (position == items.size() - 1) {
                rightLine.setVisibility(View.INVISIBLE);
            } else {
                rightLine.setVisibility(View.VISIBLE);
            }

            // Colour is first chosen by whether the label is "今天" (today); a "明天" (tomorrow) label
            // then overrides it with main_red and marks the text selected, so this order keeps
            // main_red from being overwritten.
            if (StringUtil.isNotBlank(signDay.day)) {
                if (signDay.day.equals("今天")) {
                    dayText.setTextColor(activity.getResources().getColor(R.color.app_F617E7));
                } else {
                    dayText.setTextColor(activity.getResources().getColor(R.color.toutiao_744452));
                }
                dayText.setText(signDay.day);
                if (signDay.day.equals("明天")) {
                    dayText.setTextColor(activity.getResources().getColor(R.color.main_red));
                    dayText.setSelected(true);
                } else {
                    // Clearing the selected state matters because a recycled holder may have shown
                    // tomorrow before.
                    dayText.setSelected(false);
                }
            }
        }


        @Override
        public void onClick(View view) {
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_sevenday_signup, parent, false);
            RecyclerView.ViewHolder viewHolder = new SignDayHolder(view);
            return viewHolder;
        } else if (viewType == 29) {
            View view = inflater.inflate(R.layout.item_sevenday_signup_light, parent, false);
            RecyclerView.ViewHolder viewHolder = new HighlightDayHolder(view);
            return viewHolder;
        }
        // View types other than 0 and 29 fall back to EntityAdapter's own holder creation.
        return super.onCreateViewHolder(parent, viewType);
    }

}
