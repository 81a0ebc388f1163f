/*
 * Shows a centered, full-width result dialog after a task step succeeds. It lists the task's steps
 * in a RecyclerView scrolled to the rewarded step and shows the total reward. An optional
 * reward-card panel is built from today's and tomorrow's ticket lists. onCreate reads every input
 * from Intent extras before initUI uses them, so those fields are set first. Clicks finish the
 * screen and, depending on the application-wide boolean new_task_one, broadcast where the app goes
 * next; onDestroy broadcasts a return to the task screen whenever that flag is false.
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
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.CommManager;

import java.util.ArrayList;
import java.util.List;

public class CpaDialogActivity extends FragmentActivity implements View.OnClickListener, Constant {

    private LinearLayout viewLayout;
    private Activity mActivity;
    private View line;
    private TextView tvTagTips;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvStatus;
    private TextView tvMore, tvMore1;
    private TextView tvPrize, tvDes;
    private TextView tvTomorrow;

    private LinearLayout layout1, llRvSuccsee;
    private RecyclerView rvSuccess;
    private TaskCpaDialogAdapter adapter;
    /**
     * onCreate overwrites this with the deserialized extra, which is null when the extra is
     * absent, so this initial empty list is not what initUI sees.
     */
    private List<TaskUploadStepEntity> dialogEntities = new ArrayList<>();

    private LinearLayout layoutCard;
    private TextView tvCard;
    private View viewLeft, viewRight;
    private int index;//dialogEntities 中合并之后，有酬金的item的索引
    private float prize;//dialogEntities中合并的卡券酬金
    private int type;//1:今日可用，2:明日可用
    private List<TicketEntity> todayList;
    private List<TicketEntity> tomorrowList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and initUI. Missing list extras come back null and
        // missing numbers default to 0, so a caller that omits key_data2 makes the first step the
        // rewarded one, and an omitted key_data5 leaves type 0.
        dialogEntities = (List<TaskUploadStepEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        index = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        prize = getIntent().getFloatExtra("com.belnelin.huluz.key_data3", 0);
        todayList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data4");
        type = getIntent().getIntExtra("com.belnelin.huluz.key_data5", 0);
        tomorrowList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data6");

        // Window sizing follows setContentView so the dialog spans the screen width, wraps its
        // content height and sits centered.
        setContentView(R.layout.cpa_dialog_activity);
        mActivity = this;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        viewLayout = (LinearLayout) findViewById(R.id.layout);
        // Tapping the root layout closes the dialog only while new_task_one is false; see onClick.
        viewLayout.setOnClickListener(this);

        tvTomorrow = (TextView) findViewById(R.id.tv_tomorrow);
        viewLeft = findViewById(R.id.view_left);
        viewRight = findViewById(R.id.view_right);
        llRvSuccsee = (LinearLayout) findViewById(R.id.ll_rv_success);
        rvSuccess = (RecyclerView) findViewById(R.id.rv_success);
        tvPrize = (TextView) findViewById(R.id.tv_prize);
        tvDes = (TextView) findViewById(R.id.tv_des);
        layoutCard = (LinearLayout) findViewById(R.id.layout_card);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvMore1 = (TextView) findViewById(R.id.tv_more1);
        tvTagTips = (TextView) findViewById(R.id.tv_tag_tips);
        tvMore = (TextView) findViewById(R.id.tv_more);
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        line = findViewById(R.id.line);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        // The card panel appears if either list has cards. Today's first card takes priority for
        // price and name; tomorrow's first card is used only as a follow-up line or as the
        // fallback.
        if ((todayList != null && todayList.size() > 0) || (tomorrowList != null && tomorrowList.size() > 0)) {
            layout1.setVisibility(View.VISIBLE);
            CommManager.setNumTypeBold(mActivity, tvPrice);
            if (todayList != null && todayList.size() > 0) {
                tvPrice.setText("¥" + StringUtil.splitNumber(todayList.get(0).voucherNum, 1));
                // voucherScope 0 and 4 both use card0, 1 uses card1 and 2 uses card2; any other
                // value leaves tvName with its layout text.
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
                // With cards on both days, tomorrow's first card adds an extra line labelled gold
                // for scope 0 or 4, silver for 1 and bronze for 2. An unmatched scope still shows
                // the line, with its layout text.
                if (tomorrowList != null && tomorrowList.size() > 0) {
                    switch (tomorrowList.get(0).voucherScope) {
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
                // The count is the whole size of todayList, e.g. three tickets reads as three
                // unused cards left today.
                tvTagTips.setText("# 今日还有" + todayList.size() + "张未使用的奖励卡 #");
            } else {
                tvTomorrow.setVisibility(View.GONE);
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
                tvTagTips.setText("# " + "恭喜你又获得" + tomorrowList.size() + "张奖励卡 #");
            }
            // type 1 shows tvMore1, whose click routes to the main screen. type 2 shows tvMore,
            // whose click routes to upload. Any other type leaves both buttons and the status text
            // as laid out.
            if (type == 1) {
                tvStatus.setText("注：今日可用");
                tvMore.setVisibility(View.GONE);
                tvMore1.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                tvStatus.setText("注：明日可用");
                tvMore1.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            }
        } else {
            // Without any cards the panel is hidden and tvMore is forced visible; tvMore1 keeps
            // its layout visibility.
            tvMore.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }
        // The card bonus line appears only for a positive prize; zero or a negative value hides
        // it.
        if (prize > 0) {
            layoutCard.setVisibility(View.VISIBLE);
            tvCard.setText("奖励卡已+" + StringUtil.splitNumber(prize, 1));
        } else {
            layoutCard.setVisibility(View.GONE);
        }

        // The total is the card bonus plus the rewarded step's own reward, e.g. prize 0.5 and
        // reward 1.2 sum to 1.7 before StringUtil.splitNumber formats it. dialogEntities must be
        // non-null and contain index.
        float prizeSum = prize + dialogEntities.get(index).reward;
        tvPrize.setText("+" + StringUtil.splitNumber(prizeSum, 1) + "元");

        // All four views are dispatched by id in onClick.
        tvMore.setOnClickListener(this);
        tvMore1.setOnClickListener(this);
        viewLeft.setOnClickListener(this);
        viewRight.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvSuccess.setLayoutManager(linearLayoutManager);
        adapter = new TaskCpaDialogAdapter(mActivity);
        rvSuccess.setAdapter(adapter);
        tvDes.setText("不要卸载，明天可继续拿奖励哦～");
        // An empty list skips both data binding and scrolling; otherwise offset 0 places the step
        // at index at the top of the list.
        if (dialogEntities.size() > 0) {
            adapter.setDatasAndRefreshView(dialogEntities);
            ((LinearLayoutManager) rvSuccess.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_left://左边空白
            case R.id.view_right://右边空白
                finish();
                break;
            // The background tap is ignored once new_task_one is true, so the user must pick a
            // button or a side area.
            case R.id.layout:
                if (YdApplication.getInstance().getBoolean("new_task_one", false) == false) {
                    finish();
                }
                break;
            // finish only schedules the close, so the broadcast after it still runs. With
            // new_task_one false nothing is sent here, and onDestroy sends its own broadcast
            // instead.
            case R.id.tv_more:
                finish();
                if (YdApplication.getInstance().getBoolean("new_task_one", false) == true) {
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                }
                break;
            case R.id.tv_more1:
                finish();
                if (YdApplication.getInstance().getBoolean("new_task_one", false) == true) {
                    // The extra key_data is 1 for scope 0 or 4 and 2 for scope 1 or 2, taken from
                    // today's first card or else tomorrow's. With no cards or another scope the
                    // broadcast goes out without it.
                    try {
                        Intent intent = new Intent("com.belnelin.huluz.action_to_main");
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
        // This runs on every close path, so while new_task_one is false each dismissal, side taps
        // included, sends the task-activity broadcast.
        if (YdApplication.getInstance().getBoolean("new_task_one", false) == false) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_task_activity"));
        }
    }
}
