package com.belnelin.huluz.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.activity.account.LotteryCostActivity;

/**
 * Bar showing the user's bean balance, with an entry to the lottery that screens already in the
 * lottery hide.
 */
public class AccountView extends LinearLayout {

    private final TextView douText;
    private final TextView lotteryText;

    public AccountView(Context context) {
        this(context, null);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        douText = new TextView(context);
        addView(douText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        lotteryText = new TextView(context);
        lotteryText.setText("去抽奖");
        lotteryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), LotteryCostActivity.class));
            }
        });
        addView(lotteryText);
        setDou(0);
    }

    public void setDou(long dou) {
        douText.setText("豆：" + dou);
    }

    public void setShowLottery(boolean show) {
        lotteryText.setVisibility(show ? VISIBLE : GONE);
    }
}
