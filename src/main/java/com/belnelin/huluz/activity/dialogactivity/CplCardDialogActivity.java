/*
 * Shows a centered, full-width dialog-style activity that reports a reward-card amount, a
 * precomputed total and card tickets passed in its launching Intent. onCreate sets the layout,
 * reads the four extras and sets activity, then calls bindViews, which fills the views from those
 * fields. The first of today's tickets drives the card display, and the first new ticket is used
 * only when today's list is empty. The close control differs by case: a text button when tickets
 * are usable today, an image when they are usable tomorrow. Every click handler just finishes the
 * activity.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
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

public class CplCardDialogActivity extends FragmentActivity implements View.OnClickListener, AdRewardListener {

    private TextView rewardText;
    private TextView closeText;
    private TextView countText;
    private TextView noteText;
    private TextView totalText;
    private View closeArea;
    private View closeButton;
    private LinearLayout rewardRow;
    /**
     * Read from the key_data extra and defaulting to 0, which hides the reward row.
     */
    private float rewardAmount;
    /**
     * Taken as given from the key_data2 extra rather than summed here, and formatted with
     * precision argument 2, unlike the other amounts, which use 1.
     */
    private float totalAmount;
    private TextView scopeText;
    private TextView amountText;
    private TextView bonusText;
    private View divider;
    private List<TicketEntity> tickets;
    /**
     * Read from the key_data5 extra; when today's list is empty, it supplies the card and the
     * usable-tomorrow wording.
     */
    private List<TicketEntity> newTickets;
    private Activity activity;
    private ImageView closeImage;
    private LinearLayout backLayout;

    /**
     * The backdrop, close icon, close area and close text all dismiss the dialog; the close image
     * has its own listener set in bindViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_activity_screen:
            case R.id.close_icon:
            case R.id.close_area:
            case R.id.textView_close:
                finish();
                break;
        }
    }

    private void bindViews() {
        backLayout = findViewById(R.id.layout_activity_screen);
        backLayout.setOnClickListener(this);
        bonusText = findViewById(R.id.textView_bonus);
        closeImage = findViewById(R.id.close_icon_img);
        // Starts hidden and is shown only when there are new tickets but none usable today.
        closeImage.setVisibility(View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rewardRow = findViewById(R.id.row2);
        divider = findViewById(R.id.line);
        divider.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        closeButton = findViewById(R.id.close_icon);
        closeArea = findViewById(R.id.close_area);
        scopeText = findViewById(R.id.textView_scope);
        amountText = findViewById(R.id.textView_amount);
        // Needs activity to be set first; onCreate assigns it before calling bindViews.
        TaskDialogHelper.getInstance().setDinTypeface(activity, amountText);
        noteText = findViewById(R.id.textview_note);
        totalText = findViewById(R.id.title_text_9);
        TaskDialogHelper.getInstance().setDinTypeface(activity, totalText);
        countText = findViewById(R.id.textView_left);
        closeText = findViewById(R.id.textView_close);
        rewardText = findViewById(R.id.textView_rewardcard);
        // When both lists are null or empty, this block is skipped and the card views keep their
        // layout text and visibility.
        if((tickets != null && tickets.size() > 0) || (newTickets != null && newTickets.size() > 0)){
            if(tickets != null && tickets.size() > 0) {
                amountText.setText("¥" + StringUtil.formatFloatGrouped(tickets.get(0).voucherNum, 1));

                // Codes 0 and 4 both give the gold label; codes outside 0, 1, 2 and 4 leave the
                // scope text untouched.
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
                // Only the first new ticket's tier is named in the bonus line, however many new
                // tickets there are.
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
                // Today's tickets: usable-today note, close text shown, close image hidden, and
                // the count covers all of today's tickets.
                noteText.setText("注：今日可用");
                closeText.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.GONE);
                countText.setText("# 今日还有" + tickets.size() + "张未使用的奖励卡 #");
            }else{
                // Always true when reached through the outer check; it guards newTickets.get(0) a
                // second time.
                if(newTickets != null && newTickets.size() > 0) {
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
                    noteText.setText("注：明日可用");
                    closeText.setVisibility(View.GONE);
                    closeImage.setVisibility(View.VISIBLE);
                    countText.setText("# 恭喜你又获得" + newTickets.size() + "张奖励卡 #");
                    bonusText.setVisibility(View.GONE);
                }
            }
        }

        // The total is set even with no tickets; for example, an extra of 3.25 is passed with
        // precision 2 and prefixed with "+".
        totalText.setText("+" + StringUtil.formatFloatGrouped(totalAmount, 2));
        // A zero or negative reward hides the reward row.
        if(rewardAmount > 0){
            rewardRow.setVisibility(View.VISIBLE);
            rewardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(rewardAmount, 1));
        }else{
            rewardRow.setVisibility(View.GONE);
        }
        // The close image is not wired here because its anonymous listener already finishes the
        // activity.
        closeText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeArea.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the extras are read; bindViews is the first code to use either,
        // so their order does not matter.
        setContentView(R.layout.dialogactivity_cpl_card);
        rewardAmount = getIntent().getFloatExtra("com.belnelin.huluz.key_data", 0f);
        totalAmount = getIntent().getFloatExtra("com.belnelin.huluz.key_data2", 0f);
        // The unchecked casts assume serialized Lists of TicketEntity; a missing extra leaves the
        // list null, which bindViews checks for.
        tickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data4");
        newTickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data5");

        activity = this;

        // Centers the window, full width with content height.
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
