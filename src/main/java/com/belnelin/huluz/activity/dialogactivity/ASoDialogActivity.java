/*
 * Shows a centered, full-width dialog-style activity that summarises rewards passed in its
 * launching Intent: a list of task steps, a reward-card amount, today's unused tickets and newly
 * earned tickets. onCreate reads all four extras, sets the layout and then calls bindViews, which
 * looks up each view and fills it from those fields, so the fields must be set before bindViews
 * runs. The card display uses the first of today's tickets and falls back to the first new ticket.
 * Every clickable element, including the backdrop, just finishes the activity.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ASoDialogActivity extends FragmentActivity implements View.OnClickListener, AdRewardListener {

    private TextView rewardText;
    private TextView countText;
    private LinearLayout ticketRow;
    private TextView noteText;
    private TextView totalText;
    private View closeArea;
    private View closeIcon;
    private LinearLayout rewardRow;
    /**
     * Reward-card amount from the key_data3 extra, 0 when absent; a positive value shows the
     * reward row, and the value is always added into the total.
     */
    private float rewardAmount;
    private TextView scopeText;
    private TextView noTicketText;
    private TextView amountText;
    private TextView bonusText;
    private View divider;
    /**
     * Tickets from the key_data4 extra; when non-empty, the first one sets the amount and scope,
     * the list size is the count shown, and the action button appears.
     */
    private List<TicketEntity> tickets;
    /**
     * Tickets from the key_data6 extra, treated as usable tomorrow; they set the main card only
     * when tickets is null or empty.
     */
    private List<TicketEntity> newTickets;
    private TextView actionButton;
    private Activity activity;
    private LinearLayout backLayout;
    /**
     * Replaced in onCreate by the key_data extra; only the first element's reward is read, so that
     * extra must hold a non-empty list.
     */
    private List<TaskUploadStepEntity> taskSteps = new ArrayList<>();

    /**
     * The backdrop, both close controls, the action button and the no-ticket text all dismiss the
     * dialog in the same way; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_activity_screen:
            case R.id.close_icon:
            case R.id.close_area:
            case R.id.textView_getcoin:
            case R.id.textView_close:
                finish();
                break;
        }
    }

    /**
     * Fills the views from the fields set in onCreate, so it must run after setContentView and
     * after the extras are read.
     */
    private void bindViews() {
        backLayout = findViewById(R.id.layout_activity_screen);
        backLayout.setOnClickListener(this);
        bonusText = findViewById(R.id.textView_bonus);
        closeIcon = findViewById(R.id.close_icon);
        closeArea = findViewById(R.id.close_area);
        totalText = findViewById(R.id.textView_totalcard);
        rewardRow = findViewById(R.id.row1);
        rewardText = findViewById(R.id.textView_rewardcard);
        actionButton = findViewById(R.id.textView_getcoin);
        countText = findViewById(R.id.textView_left);
        noTicketText = findViewById(R.id.textView_close);
        ticketRow = findViewById(R.id.row2);
        divider = findViewById(R.id.line);
        // Forces software rendering for the divider view only, leaving the rest of the window on
        // its default layer type.
        divider.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        scopeText = findViewById(R.id.textView_scope);
        amountText = findViewById(R.id.textView_amount);
        noteText = findViewById(R.id.textview_note);
        // The ticket row shows when either list is non-empty; when both are null or empty it is
        // hidden and only the no-ticket text remains.
        if ((tickets != null && tickets.size() > 0) || (newTickets != null && newTickets.size() > 0)){
            ticketRow.setVisibility(View.VISIBLE);
            TaskDialogHelper.getInstance().setDinTypeface(activity, amountText);
            if(tickets != null && tickets.size() > 0) {
                amountText.setText("¥" + StringUtil.formatFloatGrouped(tickets.get(0).voucherNum, 1));

                // Scope codes 0 and 4 both map to the gold label, 1 to silver and 2 to copper; any
                // other code leaves scopeText with its layout text.
                switch (tickets.get(0).voucherScope) {
                    case 0:
                        scopeText.setText(R.string.str_goldcard);
                        break;
                    case 1:
                        scopeText.setText(R.string.str_silvercard);
                        break;
                    case 2:
                        scopeText.setText(R.string.str_coppercard);
                        break;
                    case 4:
                        scopeText.setText(R.string.str_goldcard);
                        break;
                }
                // Only the first new ticket's tier is announced, even if several arrived; for
                // example, new tickets with scopes 1 and 0 still produce the silver wording.
                if(newTickets != null && newTickets.size() > 0) {
                    switch (newTickets.get(0).voucherScope) {
                        case 0:
                            bonusText.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                        case 1:
                            bonusText.setText("你又获得1张「银牌」奖励卡(明日可用)");
                            break;
                        case 2:
                            bonusText.setText("你又获得1张「铜牌」奖励卡(明日可用)");
                            break;
                        case 4:
                            bonusText.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                    }
                    bonusText.setVisibility(View.VISIBLE);
                }else{
                    bonusText.setVisibility(View.GONE);
                }

                countText.setText("# 今日还有" + tickets.size() + "张未使用的奖励卡 #");
            }else{
                bonusText.setVisibility(View.GONE);
                amountText.setText("¥" + StringUtil.formatFloatGrouped(newTickets.get(0).voucherNum, 1));

                switch (newTickets.get(0).voucherScope) {
                    case 0:
                        scopeText.setText(R.string.str_goldcard);
                        break;
                    case 1:
                        scopeText.setText(R.string.str_silvercard);
                        break;
                    case 2:
                        scopeText.setText(R.string.str_coppercard);
                        break;
                    case 4:
                        scopeText.setText(R.string.str_goldcard);
                        break;
                }
                countText.setText("# 恭喜你又获得" + newTickets.size() + "张奖励卡 #");
            }
            // Today's tickets decide the footer: either the usable-today note with the action
            // button, or the usable-tomorrow note with the no-ticket text in the button's place.
            if(tickets != null && tickets.size() > 0) {
                noteText.setText("注：今日可用");
                noTicketText.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }else{
                noteText.setText("注：明日可用");
                actionButton.setVisibility(View.GONE);
                noTicketText.setVisibility(View.VISIBLE);
            }
        }else{
            noTicketText.setVisibility(View.VISIBLE);
            ticketRow.setVisibility(View.GONE);
        }

        // A zero or negative amount hides the reward row.
        if(rewardAmount > 0){
            rewardRow.setVisibility(View.VISIBLE);
            rewardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(rewardAmount, 1));
        }else{
            rewardRow.setVisibility(View.GONE);
        }

        // The total adds the card reward to the first task step's reward; for example, 2.5 + 1.0
        // gives 3.5, which is shown with "+" before it and 元 after it.
        float totalAmount = rewardAmount + taskSteps.get(0).reward;
        totalText.setText("+" + StringUtil.formatFloatGrouped(totalAmount, 1) + "元");
        // These views and the backdrop all route to onClick, which closes the dialog.
        noTicketText.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        closeArea.setOnClickListener(this);
        // Logs the time binding finished, paired with the timestamp logged at the start of
        // onCreate.
        Logger.error("奖励已发放6", System.currentTimeMillis() + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("奖励已发放5", System.currentTimeMillis() + "");
        // The unchecked casts assume each extra is a serialized List of the named entity type; a
        // missing ticket extra leaves that list null, which bindViews checks for.
        taskSteps = (List<TaskUploadStepEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        rewardAmount = getIntent().getFloatExtra("com.belnelin.huluz.key_data3", 0f);
        tickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data4");
        newTickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data6");

        setContentView(R.layout.dialogactivity_a_so);
        // Must be set before bindViews, which passes it to TaskDialogHelper.setDinTypeface.
        activity = this;

        // Centers the window and gives it full width with content height.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindViews();
    }

    /**
     * Adds no cleanup beyond the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
