/*
 * Explains how a task's reward card works and, for a gold card with tickets, shows the first
 * ticket's amount and scope and how many unused tickets remain today. cardType comes from an int
 * extra that defaults to 0, and the tickets from a serialized list extra. cardType 1 picks the
 * gold texts and any other value the bronze ones. The confirm button closes the screen and, for
 * any cardType other than 0, sends the action_xianwan_card broadcast, while the close view and the
 * mask only close it.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class XianwanCardDialogActivity extends FragmentActivity implements View.OnClickListener, AdRewardListener {

    private TextView descText;
    private LinearLayout rewardLayout;
    private TextView confirmButton;
    private View closeView;
    private View maskView;
    private View dividerView;
    private TextView amountText;
    private TextView noteText;
    private TextView countText;
    private TextView scopeText;

    private Activity activity;

    private List<TicketEntity> tickets;
    /**
     * Read in both initViews and onClick, so it must be set before initViews runs, as onCreate
     * does.
     */
    private int cardType;

    private void initViews() {
        descText = findViewById(R.id.tv_des);
        rewardLayout = findViewById(R.id.left_layout);
        confirmButton = findViewById(R.id.subtitle_text_4);
        // The reward section only appears for cardType 1 with at least one ticket; a null or empty
        // list falls back to the plain notice with a dismiss label.
        if (cardType == 1) {
            if (tickets != null && tickets.size() > 0) {
                descText.setText("本「金牌」任务的奖励自动发放 无需手动领取～");
                rewardLayout.setVisibility(View.VISIBLE);
                confirmButton.setText("用奖励卡赚钱 >");

                dividerView = findViewById(R.id.line);
                dividerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                scopeText = findViewById(R.id.scope_text);
                amountText = findViewById(R.id.reward_text_2);
                // Only the first ticket's value is shown, with one decimal, while the count line
                // below uses the size of the whole list.
                TaskDialogHelper.getInstance().setDinTypeface(activity, amountText);
                amountText.setText("¥" + StringUtil.formatFloatGrouped(tickets.get(0).voucherNum, 1));

                int scope = tickets.get(0).voucherScope;
                // Scopes 1 and 2 have their own strings and scopes 0 and 4 share card0; any other
                // value leaves the text as the layout set it.
                if (scope != 0) {
                    if (scope == 1) {
                        scopeText.setText(R.string.card1);
                    } else if (scope == 2) {
                        scopeText.setText(R.string.card2);
                    } else if (scope == 4) {
                        scopeText.setText(R.string.card0);
                    }
                } else {
                    scopeText.setText(R.string.card0);
                }

                noteText = findViewById(R.id.action_text_3);
                noteText.setText("注：今日可用");
                countText = findViewById(R.id.count_text_4);
                // With three tickets in the list this reads "今日还有3张" followed by the rest of the
                // sentence.
                countText.setText("# 今日还有" + tickets.size() + "张未使用的「金牌」奖励卡 #");

                scopeText = findViewById(R.id.scope_text);
                ImageView iconView = findViewById(R.id.icon_5);
            } else {
                descText.setText("本「金牌」任务的奖励自动发放 无需手动领取～");
                rewardLayout.setVisibility(View.GONE);
                confirmButton.setText("我知道了");
            }
        } else {
            descText.setText("本「铜牌」任务的奖励自动发放 无需手动领取～");
            rewardLayout.setVisibility(View.GONE);
            confirmButton.setText("我知道了");
        }
        closeView = findViewById(R.id.divider_3);
        maskView = findViewById(R.id.divider2);

        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        maskView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subtitle_text_4:
                finish();
                // cardType 0, which is also the value when the extra is missing, closes without a
                // broadcast; cardType 1 broadcasts even when no tickets were shown.
                if (cardType == 0) return;
                sendBroadcast(new Intent("com.belnelin.huluz.action_xianwan_card"));
                break;
            case R.id.divider_3:
            case R.id.divider2:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianwan_card_dialog);
        // Both extras are read before initViews because they decide which texts and sections
        // appear.
        tickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data4");
        cardType = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        activity = this;

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
