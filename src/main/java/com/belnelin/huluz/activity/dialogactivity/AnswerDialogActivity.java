/*
 * Shows a centred, dialog-styled screen with the result of an answer. An int extra picks the
 * success panel or the failure panel. The screen shows a reward sum, an optional list of day
 * entries, and one reward card taken from today's or tomorrow's ticket list. onCreate copies every
 * extra into fields and finishes at once when the status extra is missing; otherwise it sizes the
 * window and calls initUI. initUI binds the views, chooses the panel and calls setCardTicket for
 * it. Every click path can close the screen, and the application's boolean "new_task_one" decides
 * whether broadcasts go out from onClick or from onDestroy.
 */
package com.belnelin.huluz.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.adapter.task.TaskAnswerDialogAdapter;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.manager.CommManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles its own clicks, and a single adapter feeds whichever of the two day lists
 * is visible.
 */
public class AnswerDialogActivity extends FragmentActivity implements View.OnClickListener, Constant {

    private Activity mActivity;
    private TaskAnswerDialogAdapter adapter;

    private LinearLayout viewLayout;
    private TextView tvTomorrow, tvTomorrow1;
    private LinearLayout layoutCard;
    private TextView tvCard;
    private TextView tvMore2;
    private TextView tvTagTips;
    private LinearLayout layout1;
    private TextView tvName, tvPrice, tvStatus;
    private LinearLayout layoutCard1;
    private TextView tvCard1;
    private TextView tvMore3;
    private TextView tvTagTips1;
    private LinearLayout layout2;
    private TextView tvName1, tvPrice1, tvStatus1;
    private View viewLeft, viewRight;

    private LinearLayout llRvSuccsee;
    private LinearLayout llRvFail;

    private RelativeLayout reSuccess, reFail;
    private RecyclerView rvSuccess;
    private RecyclerView rvFail;
    private TextView tvPrize;
    private TextView tvDes;
    private TextView tvMore;
    private TextView tvMore1;
    /**
     * Result status from the intent: 1 selects the success panel and 0 the failure panel. The
     * default -1 means the extra is absent, and onCreate then finishes before any layout is set.
     */
    private int mSatatus;
    /**
     * 0 hides the day list and shows the keep-going hint; any other value shows the list with the
     * come-back-tomorrow hint.
     */
    private int mType;
    private float prize;
    /**
     * Bonus added to prize in the headline sum; when above zero it is also shown on the success
     * panel's card line.
     */
    private float jiacheng;
    /**
     * Either list may be null; only element 0 of each is read for its scope and amount, while the
     * tag text uses the list size.
     */
    private List<TicketEntity> todayList, tomorrowList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        dialogEntities = (List<AnswerDialogEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data2");
        mSatatus = getIntent().getIntExtra("com.belnelin.huluz.key_data3", -1);
        // This check comes before setContentView, so a missing status leaves no layout and initUI
        // never runs.
        if (mSatatus == -1) {
            finish();
            return;
        }
        // Both amounts default to 0 when their extras are absent.
        prize = getIntent().getFloatExtra("com.belnelin.huluz.key_data4", 0);
        jiacheng = getIntent().getFloatExtra("com.belnelin.huluz.key_data5", 0);
        todayList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data6");
        tomorrowList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data7");
        setContentView(R.layout.answer_dialog_activity);
        mActivity = AnswerDialogActivity.this;
        // Centred, full width and only as tall as its content, so the activity sits on screen like
        // a dialog.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    /**
     * Field initializers run at construction, before onCreate, so this empty list is always
     * replaced by the value read in onCreate. That value is null when the extra is absent, which
     * is why initUI checks for null.
     */
    private List<AnswerDialogEntity> dialogEntities = new ArrayList<>();

    private void initUI() {
        viewLayout = findViewById(R.id.layout);
        viewLayout.setOnClickListener(this);
        tvTomorrow=findViewById(R.id.tv_tomorrow);
        tvTomorrow1=findViewById(R.id.tv_tomorrow1);
        layoutCard = findViewById(R.id.layout_card);
        tvCard = findViewById(R.id.tv_card);
        tvMore2 =findViewById(R.id.tv_more2);
        tvTagTips=findViewById(R.id.tv_tag_tips);
        layout1=findViewById(R.id.layout1);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvStatus=findViewById(R.id.tv_status);
        layoutCard1 = findViewById(R.id.layout_card1);
        tvCard1 = findViewById(R.id.tv_card);
        tvMore3 =findViewById(R.id.tv_more3);
        tvTagTips1=findViewById(R.id.tv_tag_tips1);
        layout2=findViewById(R.id.layout2);
        tvName1 = findViewById(R.id.tv_name1);
        tvPrice1 = findViewById(R.id.tv_price1);
        tvStatus1=findViewById(R.id.tv_status1);
        viewLeft = findViewById(R.id.view_left);
        viewRight = findViewById(R.id.view_right);

        llRvSuccsee = findViewById(R.id.ll_rv_success);
        llRvFail = findViewById(R.id.ll_rv_fail);
        reSuccess = findViewById(R.id.re_success);
        rvSuccess = findViewById(R.id.rv_success);
        tvPrize = findViewById(R.id.tv_prize);
        tvDes = findViewById(R.id.tv_des);
        tvMore = findViewById(R.id.tv_more);
        reFail = findViewById(R.id.re_fail);
        rvFail = findViewById(R.id.rv_fail);
        tvMore1 = findViewById(R.id.tv_more1);
        tvMore.setOnClickListener(this);
        tvMore1.setOnClickListener(this);
        tvMore2.setOnClickListener(this);
        tvMore3.setOnClickListener(this);
        viewLeft.setOnClickListener(this);
        viewRight.setOnClickListener(this);
        LinearLayoutManager successLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager failLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvSuccess.setLayoutManager(successLayoutManager);
        rvFail.setLayoutManager(failLayoutManager);
        // One adapter backs both lists; only the panel that matches the status is made visible, so
        // only one list ever shows its rows.
        adapter = new TaskAnswerDialogAdapter(mActivity);
        rvSuccess.setAdapter(adapter);
        rvFail.setAdapter(adapter);
        if (mSatatus == 1) {
            // The headline is the sum of base prize and bonus: for example, prize 1.0 and jiacheng
            // 0.5 pass 1.5 to splitNumber, with 1 as its second argument.
            tvPrize.setText("+" + StringUtil.splitNumber((prize + jiacheng), 1) + "元");
            reSuccess.setVisibility(View.VISIBLE);
            reFail.setVisibility(View.GONE);
            if (mType == 0) {
                tvDes.setText("乘胜追击，继续赚更多~");
                llRvSuccsee.setVisibility(View.GONE);
            } else {
                tvDes.setText("不要卸载，明天可继续拿奖励哦～");
                llRvSuccsee.setVisibility(View.VISIBLE);
            }
            // layoutIndex 1 routes the name, status and tag text to the success panel's card
            // block.
            setCardTicket(layout1,tvMore,tvPrice,1);
            // The bonus line appears only on success, and only for a positive bonus; a zero
            // default from a missing extra hides it.
            if (jiacheng > 0) {
                layoutCard.setVisibility(View.VISIBLE);
                tvCard.setText("奖励卡已+" + StringUtil.splitNumber(jiacheng, 1));
            } else {
                layoutCard.setVisibility(View.GONE);
            }
        } else if (mSatatus == 0) {
            // The failure panel never shows the bonus card line, whatever jiacheng holds.
            layoutCard1.setVisibility(View.GONE);
            reFail.setVisibility(View.VISIBLE);
            reSuccess.setVisibility(View.GONE);
            if (mType == 0) {
                tvDes.setText("再接再厉，答案就在应用中～");
                llRvFail.setVisibility(View.GONE);
            } else {
                tvDes.setText("不要卸载，明天可继续拿奖励哦～");
                llRvFail.setVisibility(View.VISIBLE);
            }
            // Any layoutIndex other than 1 routes the text to the failure panel's views.
            setCardTicket(layout2,tvMore1,tvPrice1,0);
        }

        // Both a null list and an empty list skip filling and scrolling, leaving the adapter as it
        // was built.
        if (dialogEntities != null && dialogEntities.size() > 0) {
            adapter.setDatasAndRefreshView(dialogEntities);
            // Every entity flagged thisToday == 1 scrolls the visible list so that its row sits at
            // the top. The loop does not break, so when several entries are flagged the last one
            // wins.
            for (int i = 0; i < dialogEntities.size(); i++) {
                // scroll the list to today's entry
                if (dialogEntities.get(i).thisToday == 1) {
                    LinearLayoutManager shownLayoutManager = null;
                    if (mSatatus == 1) {
                        shownLayoutManager = (LinearLayoutManager) rvSuccess.getLayoutManager();
                    } else if (mSatatus == 0) {
                        shownLayoutManager = (LinearLayoutManager) rvFail.getLayoutManager();
                    }
                    shownLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }
    }

    /**
     * Shows the first card of today's list, or of tomorrow's list when today has none. When both
     * lists are null or empty, the plain "more" button replaces the card block. layoutIndex 1
     * writes the success panel's tag, name and status text; any other value writes the failure
     * panel's. tvTomorrow is always the success panel's view, whichever layout is passed.
     */
    private void setCardTicket(LinearLayout layout,TextView tvMore,TextView tvPrice,int layoutIndex) {
        // These locals shadow the fields so the rest of the method writes to the chosen panel.
        // tvMore and tvPrice are shadowed by parameters, so the success panel's tvMore field is
        // reached only through this.tvMore.
        TextView tvName = layoutIndex == 1 ? this.tvName : this.tvName1;
        TextView tvStatus = layoutIndex == 1 ? this.tvStatus : this.tvStatus1;
        // A null list counts the same as an empty one; the card block hides only when both lists
        // have no card.
        if ((todayList == null || todayList.size() <= 0) && (tomorrowList == null || tomorrowList.size() <= 0)) {
            tvMore.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            // The bold number style is applied to whichever price view was passed in, before any
            // text is set.
            CommManager.setNumTypeBold(mActivity,tvPrice);
            if (todayList != null && todayList.size() > 0) {
                tvPrice.setText("¥" + StringUtil.splitNumber(todayList.get(0).voucherNum, 1));
                // Scopes 0 and 4 both show card0; any other scope leaves the name text as the
                // layout had it.
                switch (todayList.get(0).voucherScope) {
                    case 0:
                        tvName.setText(R.string.card0);
                        break;
                    case 1:
                        tvName.setText(R.string.card1);
                        break;
                    case 2:
                        tvName.setText(R.string.card2);
                        break;
                    case 4:
                        tvName.setText(R.string.card0);
                        break;
                }
                // The extra line names the medal of tomorrow's first card, using the same scope
                // pairing as above; any other scope keeps the earlier text but still shows the
                // line.
                if (tomorrowList != null && tomorrowList.size() > 0) {
                    switch ( tomorrowList.get(0).voucherScope) {
                        case 0:
                            tvTomorrow.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                        case 1:
                            tvTomorrow.setText("你又获得1张「银牌」奖励卡(明日可用)");
                            break;
                        case 2:
                            tvTomorrow.setText("你又获得1张「铜牌」奖励卡(明日可用)");
                            break;
                        case 4:
                            tvTomorrow.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                    }
                    tvTomorrow.setVisibility(View.VISIBLE);
                } else {
                    tvTomorrow.setVisibility(View.GONE);
                }
                tvStatus.setText("注：今日可用");
                // With a card for today, the success panel's tvMore field is hidden and tvMore2 is
                // shown, whichever panel was passed in.
                this.tvMore.setVisibility(View.GONE);
                tvMore2.setVisibility(View.VISIBLE);
                if (layoutIndex == 1) {
                    // The count is the whole of today's list, e.g. three tickets give "今日还有3张".
                    tvTagTips.setText("# 今日还有" + todayList.size() + "张未使用的奖励卡 #");
                }else {
                    tvTagTips1.setText("# 今日还有" + todayList.size() + "张未使用的奖励卡 #");
                }

                // This repeats the earlier tvTomorrow visibility and sets tvTomorrow1 the same
                // way, so both lines show only when tomorrow also has a card.
                if (tomorrowList != null && tomorrowList.size() > 0) {
                    tvTomorrow.setVisibility(View.VISIBLE);
                    tvTomorrow1.setVisibility(View.VISIBLE);
                }else {
                    tvTomorrow1.setVisibility(View.GONE);
                    tvTomorrow.setVisibility(View.GONE);
                }
            } else {
                // With no card today, tomorrow's first card fills the block itself, so the extra
                // tomorrow lines are hidden. The success panel's tvMore, hidden above, is shown
                // again at the end of this branch.
                if (tomorrowList != null && tomorrowList.size() > 0) {
                    tvTomorrow.setVisibility(View.GONE);
                    tvTomorrow1.setVisibility(View.GONE);
                    tvPrice.setText("¥" + StringUtil.splitNumber(tomorrowList.get(0).voucherNum, 1));
                    switch (tomorrowList.get(0).voucherScope) {
                        case 0:
                            tvName.setText(R.string.card0);
                            break;
                        case 1:
                            tvName.setText(R.string.card1);
                            break;
                        case 2:
                            tvName.setText(R.string.card2);
                            break;
                        case 4:
                            tvName.setText(R.string.card0);
                            break;
                    }
                    tvStatus.setText("注：明日可用");
                    tvMore2.setVisibility(View.GONE);
                    this.tvMore.setVisibility(View.VISIBLE);
                    if (layoutIndex== 1) {
                        tvTagTips.setText("# 恭喜你又获得" + tomorrowList.size() + "张奖励卡 #");
                    }else {
                        tvTagTips1.setText("# 恭喜你又获得" + tomorrowList.size() + "张奖励卡 #");
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // finish() only schedules closing, so code after it in a case still runs, including the
        // broadcasts.
        switch (v.getId()) {
            case R.id.view_left:
            case R.id.view_right:
                finish();
                break;
            case R.id.layout:
                // Tapping the background closes the screen only while "new_task_one" reads false,
                // which is also its value when unset.
                if (!YdApplication.getInstance().getBoolean("new_task_one", false)) {
                    finish();
                }
                break;
            case R.id.tv_more:
            case R.id.tv_more1:
                finish();
                // With the flag set, this upload broadcast goes out and control then falls into
                // the next case, which also sends the main broadcast.
                if (YdApplication.getInstance().getBoolean("new_task_one", false)) {
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                }
                // falls through
            case R.id.tv_more2:
            // Reached directly or by falling through from tv_more or tv_more1; the second finish()
            // call repeats the first.
            case R.id.tv_more3:
                finish();
                if (YdApplication.getInstance().getBoolean("new_task_one", false)) {
                    try {
                        Intent intent = new Intent("com.belnelin.huluz.action_to_main");
                        // Today's first card takes priority over tomorrow's. Scopes 0 and 4 put 1
                        // under key_data, and scopes 1 and 2 put 2. Any other scope, or two empty
                        // lists, sends the broadcast with no extra.
                        if (todayList != null && todayList.size() > 0) {
                            switch (todayList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.huluz.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                            }
                        } else if (tomorrowList != null && tomorrowList.size() > 0) {
                            switch (tomorrowList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.huluz.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.huluz.key_data", 1);
                                    break;
                            }
                        }
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While the flag is false, no click sends a broadcast, so every destroy of this screen
        // sends this one instead. When the flag is true, the broadcasts come only from onClick.
        if (!YdApplication.getInstance().getBoolean("new_task_one", false)) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_task_activity"));
        }

    }

}
