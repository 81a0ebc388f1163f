/*
 * Shows one round of a 28-number betting game and lets the user build, adjust and submit a bet on
 * it. Creation reads the round from the launching intent, then onRefresh loads the account balance
 * and the round's details; the round-info response rebuilds the 28 per-number entries, keeping any
 * amounts already entered. Way, multiplier, per-number and dialog-result inputs all rewrite the
 * entries' addDou amounts and then call refreshTotal, which recomputes the total and redraws the
 * list. A background thread posts a tick each second to CountdownHandler, which shows the
 * remaining time; every running thread checks a shared flag that stopCountdown clears.
 */
package com.belnelin.huluz.activity.g28;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.BetNumAdapter;
import com.belnelin.huluz.adapter.game2.RateAdapter;
import com.belnelin.huluz.adapter.game2.WayAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.callback.ProgressCallback;
import com.belnelin.huluz.constant.ConstantUtil;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.g28.G28BetNumEntity;
import com.belnelin.huluz.entity.g28.G28MoshiEntity;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.entity.g28.G28QiInfoEntity;
import com.belnelin.huluz.entity.g28.G28RateEntity;
import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.entity.g28.G28WayEntity;
import com.belnelin.huluz.http.request.g28.RG28BetRequest;
import com.belnelin.huluz.http.request.g28.RG28GetLastRequest;
import com.belnelin.huluz.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28MyLastQiResult;
import com.belnelin.huluz.http.result.g28.G28QiInfoResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.AccountView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class G28BetActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView betRecycler;
    private TextView betButton;
    private BetNumAdapter betAdapter;
    private TitleView titleView;
    public TextView countdownText;
    private TextView qiText;
    private RecyclerView wayRecycler;
    private WayAdapter wayAdapter;
    private RecyclerView rateRecycler;
    private RateAdapter rateAdapter;
    private TextView totalText;
    private AccountView accountView;
    /**
     * Holds the user's current bet on this round from the round-info response; it stays null until
     * the first successful load, and submitBet refuses to send while it is null.
     */
    private G28MyBetEntity myBet;
    /**
     * Holds one entry per number, 0 to 27, so list position equals the number; it is null until
     * the first successful round-info load, which is why several handlers check it first.
     */
    private List<G28BetNumEntity> betNums;
    /**
     * Every countdown thread and flag started is appended here and never removed, so stopCountdown
     * can reach all of them, old ones included.
     */
    private List<CountdownThread> countdownThreads;
    private List<CountdownFlag> countdownFlags;
    /**
     * Holds the round passed in by the launching activity; its qiId keys the requests and its
     * endMillis drives the countdown text.
     */
    private G28ResultEntity currentQi;
    private List<G28WayEntity> wayList;
    private List<G28RateEntity> rateList;
    /**
     * Records which number was long-pressed, so the amount returned from the per-number dialog
     * goes to that entry.
     */
    private int selectedIndex = -1;
    /**
     * Set by onPause, so onResume knows to restart the countdown that onPause stopped.
     */
    private boolean paused = false;
    public CountdownHandler handler = new CountdownHandler(this);
    public int type;
    /**
     * Set when a finance-change broadcast arrives, so the balance is reloaded once on the next
     * onResume rather than while the screen may be hidden.
     */
    private boolean financeChanged;
    private int mRefreshType, mPage;
    private boolean mLoading;

    /**
     * Catches finance-change broadcasts, including the one submitBet sends after a successful bet,
     * and only marks the balance as stale.
     */
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.huluz.action_finance_changed")) {
                financeChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before initViews because it uses type for the title and currentQi
        // for the round label. initWays and initRates must follow initViews because they fill
        // adapters that initViews creates.
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_finance_changed");

        registerReceiver(financeReceiver, filter);

        currentQi = (G28ResultEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.act_g28_bet);
        countdownThreads = new ArrayList<>();
        countdownFlags = new ArrayList<>();
        initViews();
        initWays();
        initRates();
        onRefresh();
    }

    /**
     * Receives per-number events from BetNumAdapter: a long press opens the amount dialog, and a
     * plain tap toggles the amount.
     */
    private ProgressCallback betNumListener = new ProgressCallback() {
        @Override
        public void onLongUpdate(int index, long value) {
            // The dialog's result only carries the amount, so the index is kept here for
            // onActivityResult to use.
            selectedIndex = index;
            Intent intent = new Intent(mContext, DialogG28RateAndNumActivity.class);
            intent.putExtra("com.belnelin.huluz.key_data", value);
            intent.putExtra("com.belnelin.huluz.key_type", type);
            startActivityForResult(intent, 16441);
        }

        @Override
        public void onFloatUpdate(int index, float value) {

        }

        @Override
        public void onIntUpdate(int index) {
            // toggles between the default amount for this number and zero
            if (betNums.get(index).addDou == 0) {
                // The default amount array is indexed by number, so index 5 gets the sixth default
                // amount.
                betNums.get(index).addDou = ConstantUtil.G28_STANDARD_DOUS[index];
            } else {
                betNums.get(index).addDou = 0;
            }
            refreshTotal();
        }
    };

    /**
     * Clears every flag ever created, so any running CountdownThread leaves its loop after its
     * current sleep; the threads are not interrupted.
     */
    public void stopCountdown() {
        for (CountdownFlag flag : countdownFlags) {
            flag.running = false;
        }
    }

    /**
     * Handles a tap on a way button or a way picked in the "更多" dialog. The "更多" entry opens that
     * dialog, "上期" copies the last round's bet, and any other way replaces the whole bet with
     * default amounts on its listed numbers.
     */
    private WayAdapter.WayListener wayListener = new WayAdapter.WayListener() {
        @Override
        public void onSelect(G28WayEntity entity) {
            if (entity == null || betNums == null) {
                return;
            }
            if (entity.text.equals("更多")) {
                Intent intent = new Intent(mContext, DialogMoshiActivity.class);
                intent.putExtra("com.belnelin.huluz.key_type", type);
                startActivityForResult(intent, 16448);
            } else if (entity.text.equals("上期")) {
                applyLastBet();
            } else {
                // Every amount is zeroed first, so the result holds only the way's numbers and not
                // a mix with the previous selection.
                for (G28BetNumEntity num : betNums) {
                    num.addDou = 0;
                }
                for (int i = 0; i < entity.checkNums.length; i++) {
                    int num = entity.checkNums[i];
                    betNums.get(num).addDou = ConstantUtil.G28_STANDARD_DOUS[num];
                }
                refreshTotal();
            }
        }
    };

    /**
     * Scales every entered amount by the chosen multiplier; the 0 entry zeroes them all.
     */
    private RateAdapter.RateListener rateListener = new RateAdapter.RateListener() {
        @Override
        public void onSelect(G28RateEntity entity) {
            if (entity != null && betNums != null) {
                for (G28BetNumEntity num : betNums) {
                    // The compound assignment computes in float and truncates back to long: 101 at
                    // 0.5 becomes 50, and 3 at 1.5 becomes 4.
                    num.addDou *= entity.rate;
                }
                refreshTotal();
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(type == 1 ? "幸运28" : "疯狂28");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.light_green);
        swipeRefreshLayout.setOnRefreshListener(this);

        totalText = (TextView) findViewById(R.id.text_total);
        accountView = (AccountView) findViewById(R.id.view_account);

        betButton = (TextView) findViewById(R.id.text_bet);
        betButton.setOnClickListener(this);
        betRecycler = (RecyclerView) findViewById(R.id.recycler_numbers);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        betRecycler.setLayoutManager(manager);
        betAdapter = new BetNumAdapter(this, betNumListener, type);
        betRecycler.setAdapter(betAdapter);
        wayRecycler = (RecyclerView) findViewById(R.id.recycler_ways);
        // Six columns with scrolling switched off; initWays and initRates each add six entries, so
        // each grid shows as a single fixed row.
        GridLayoutManager wayManager = new GridLayoutManager(this, 6) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        wayRecycler.setLayoutManager(wayManager);
        wayRecycler.addItemDecoration(new GridDividerItemDecoration(this, -1, R.drawable.divider_grid_deep));
        wayAdapter = new WayAdapter(this, wayListener);
        wayRecycler.setAdapter(wayAdapter);

        rateRecycler = (RecyclerView) findViewById(R.id.recycler_rates);
        GridLayoutManager rateManager = new GridLayoutManager(this, 6) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rateRecycler.setLayoutManager(rateManager);
        rateRecycler.addItemDecoration(new GridDividerItemDecoration(this, -1, R.drawable.divider_grid_deep));
        rateAdapter = new RateAdapter(this, rateListener);
        rateRecycler.setAdapter(rateAdapter);

        qiText = (TextView) findViewById(R.id.text_qi);
        countdownText = (TextView) findViewById(R.id.text_countdown);
        // currentQi must be present in the launching intent, because it is dereferenced here
        // without a check.
        qiText.setText(currentQi.qi + "期");
        TaskDialogHelper.getInstance().setModelImage(mActivity, (ImageView) findViewById(R.id.image_model), type);
    }

    /**
     * Runs on pull-to-refresh, at creation and after a successful bet. Running countdowns are
     * stopped before the reload because a successful loadQiInfo starts a fresh one.
     */
    @Override
    public void onRefresh() {
        mRefreshType = 2;
        mPage = 1;
        loadAccount();
        stopCountdown();
        loadQiInfo();
    }

    /**
     * Shows the balance, or 0 if the load fails, and ends the refresh spinner. loadQiInfo ends it
     * too, so the spinner stops at whichever request finishes first.
     */
    private void loadAccount() {
        RequestHelper.loadAccount(getApplicationContext(), new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity data) {
                accountView.setDou(data.huludou);
            }

            @Override
            public void onAccountFailed() {
                accountView.setDou(0);
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    /**
     * Fetches the user's bet from the last round and copies its per-number amounts into the
     * current entries. It does nothing if the entries have not loaded yet.
     */
    private void applyLastBet() {
        showLoading(mContext);
        HttpHelper.sendRequest(new RG28GetLastRequest(type), new JsonResponseHandler(mContext, G28MyLastQiResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                G28MyLastQiResult r = (G28MyLastQiResult) result;
                if (r == null) {
                    ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.pull_data_fail));
                } else {
                    if (r.isSuccess()) {
                        G28MoshiEntity moshi = r.data;
                        if (moshi != null) {
                            if (betNums == null) {
                                return;
                            }
                            // The entry at index i takes the amount at index i of get28List, so
                            // that list has to hold at least as many items as betNums, which is
                            // 28.
                            for (int i = 0; i < betNums.size(); i++) {
                                betNums.get(i).addDou = moshi.get28List().get(i).dou;
                            }
                            refreshTotal();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, r.msg);
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.pull_data_error));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Requests the round's details. On success it restarts the countdown, shows the pool total and
     * the previous round's result, rebuilds the 28 entries and fills in each number's
     * already-placed amount and payout rate.
     */
    private void loadQiInfo() {
        mLoading = true;
        HttpHelper.sendRequest(new RGetG28QiInfoRequest(currentQi.qiId, type), new JsonResponseHandler(mContext, G28QiInfoResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                G28QiInfoResult r = (G28QiInfoResult) result;
                if (r == null || !r.isSuccess() || r.data == null) {
                    ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.pull_data_fail));
                } else {
                    G28QiInfoEntity bettingRate = r.data.bettingRate;
                    // Started as soon as a valid response arrives, so the countdown runs even if
                    // later parsing in this block throws.
                    startCountdown();
                    myBet = r.data.bettingNum;

                    G28QiInfoEntity qiInfo = r.data.priviousQi;
                    if (bettingRate != null) {
                        ((TextView) findViewById(R.id.text_total_dou)).setText(StringUtil.formatLongGrouped(bettingRate.betTotal));
                    }
                    ((TextView) findViewById(R.id.text_last_value)).setText(qiInfo.qi + "期开奖结果: " + qiInfo.num1 + "+" + qiInfo.num2 + "+" + qiInfo.num3 + "=");
                    ((TextView) findViewById(R.id.text_last_sum)).setText(qiInfo.sumn + "");
                    // keep the amounts already entered across a refresh
                    List<Long> addDous = new ArrayList<>();
                    // Amounts are copied by position before the list is replaced. On the first
                    // load betNums is null, so all 28 start at 0; on a refresh an entry holding
                    // 500 keeps 500.
                    for (int i = 0; i <= 27; i++) {
                        if (betNums != null && betNums.size() > 0) {
                            addDous.add(betNums.get(i).addDou);
                        } else {
                            addDous.add(0L);
                        }
                    }
                    // Fresh entries are built each time, so the oldDou and rate values from the
                    // previous response do not carry over.
                    betNums = new ArrayList<>();
                    for (int i = 0; i <= 27; i++) {
                        G28BetNumEntity betNum = new G28BetNumEntity(i);
                        betNum.addDou = addDous.get(i);
                        betNums.add(betNum);
                    }
                    // An empty bet object stands in when the server sends none. This marks the
                    // round as loaded for submitBet, and the reflection below then reads its
                    // default field values.
                    if (myBet == null) {
                        myBet = new G28MyBetEntity();
                    }
                    // per-number values are exposed as fields n0In..n27In and n0rate..n27rate
                    for (int i = 0; i < 28; i++) {
                        // The field name is built from the index, so i = 3 reads n3In. If a field
                        // is missing or unreadable, its exception is swallowed and that entry
                        // keeps its constructor's value.
                        try {
                            Field field = myBet.getClass().getField("n" + i + "In");
                            betNums.get(i).oldDou = field.getLong(myBet);
                        } catch (Exception ignored) {
                        }
                    }
                    // The same pattern applied to rates: i = 3 reads n3rate, and only when the
                    // response carried a rate object.
                    if (bettingRate != null) {
                        for (int i = 0; i < 28; i++) {
                            try {
                                Field field = bettingRate.getClass().getField("n" + i + "rate");
                                betNums.get(i).rate = field.getFloat(bettingRate);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    refreshTotal();
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.pull_data_error));
            }

            @Override
            public void onFinish() {
                finishRefresh();
                mLoading = false;
            }
        });
    }

    /**
     * Each entry is a label and a multiplier that rateListener applies to every amount; the 清零
     * entry uses 0, which clears the bet.
     */
    private void initRates() {
        rateList = new ArrayList<>();
        rateList.add(new G28RateEntity("0.5倍", 0.5f));
        rateList.add(new G28RateEntity("1.5倍", 1.5f));
        rateList.add(new G28RateEntity("2倍", 2));
        rateList.add(new G28RateEntity("5倍", 5));
        rateList.add(new G28RateEntity("10倍", 10));
        rateList.add(new G28RateEntity("清零", 0));
        rateAdapter.replaceAll(rateList);
    }

    /**
     * The first five ways take their number sets from ConstantUtil.G28_WAY_NUMS in order. The last
     * has no numbers and is recognised by its 更多 text to open the dialog.
     */
    private void initWays() {
        wayList = new ArrayList<>();
        wayList.add(new G28WayEntity(getResources().getString(R.string.label_boom), ConstantUtil.G28_WAY_NUMS[0]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.label_boom_boom), ConstantUtil.G28_WAY_NUMS[1]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.label_small), ConstantUtil.G28_WAY_NUMS[2]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.label_big), ConstantUtil.G28_WAY_NUMS[3]));
        wayList.add(new G28WayEntity(getResources().getString(R.string.label_bao), ConstantUtil.G28_WAY_NUMS[4]));
        wayList.add(new G28WayEntity("更多", null));
        wayAdapter.replaceAll(wayList);
    }

    /**
     * Results that are cancelled or not OK are ignored. A result from the way dialog carries a
     * mode: 0 returns a single way, and 1 returns a full per-number bet pattern.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 16448) {
                int mode = data.getIntExtra("com.belnelin.huluz.key_type", 0);
                if (mode == 0) {
                    G28WayEntity way = (G28WayEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
                    // Reuses the tap handler, so a way chosen in the dialog behaves exactly like
                    // one tapped on the main grid.
                    wayListener.onSelect(way);
                } else if (mode == 1) {
                    G28MoshiEntity moshi = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
                    if (moshi != null && betNums != null) {
                        for (int i = 0; i < betNums.size(); i++) {
                            betNums.get(i).addDou = moshi.get28List().get(i).dou;
                        }
                        refreshTotal();
                    }
                }
            } else if (requestCode == 16441) {
                long value = data.getLongExtra("com.belnelin.huluz.key_data", 0);
                // Depends on selectedIndex having been set by the long press that opened the
                // dialog.
                betNums.get(selectedIndex).addDou = value;
                refreshTotal();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // A finance change seen while away triggers one balance reload. A pause restarts the
        // countdown by adding a new thread, since onPause has stopped the old ones.
        super.onResume();
        if (financeChanged) {
            financeChanged = false;
            loadAccount();
        }
        if (paused) {
            paused = false;
            startCountdown();
        }
    }

    @Override
    public void onClick(View v) {
        // The bet button only opens a confirmation; the bet is sent from the confirm button's
        // listener.
        super.onClick(v);
        if (v.getId() == R.id.text_bet) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessageText("确定要投注吗？");
            dialog.addButtons(new ButtonItem(getString(R.string.cancel), null), new ButtonItem(getString(R.string.done), mContext.getResources().getColor(R.color.text_yellow), new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    submitBet();
                }
            }));
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown flags are cleared before teardown so no thread keeps posting ticks. The
        // receiver registered in onCreate is unregistered here.
        stopCountdown();
        unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // paused is set so onResume restarts the countdown that is stopped here.
        paused = true;
        stopCountdown();
        super.onPause();
    }

    private void submitBet() {
        // Submitting is refused until a round-info load has set myBet.
        if (myBet == null) {
            ToastUtil2.showNonEmptyMessage(mContext, getResources().getString(R.string.wait));
            return;
        }
        long total = 0;
        for (G28BetNumEntity betNum : betNums) {
            total += betNum.addDou;
        }
        // An all-zero bet is rejected locally without sending a request.
        if (total == 0) {
            ToastUtil2.showNonEmptyMessage(mContext, "请输入投注葫芦豆");
            return;
        }
        showLoading(mContext);
        // Amounts are joined in number order with a comma after each, so three entries of 0, 100
        // and 0 give "0,100,0,"; the full string holds 28 values.
        String num = "";
        for (G28BetNumEntity betNum : betNums) {
            num += (betNum.addDou + ",");
        }
        HttpHelper.sendRequest(new RG28BetRequest(currentQi.qiId, num, type), new JsonResponseHandler(mContext, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                if (result == null) {
                    ToastUtil2.showNonEmptyMessage(mContext, "投注失败.");
                    return;
                }
                if (result.isSuccess()) {
                    ToastUtil2.showNonEmptyMessage(mContext, "投注成功");
                    // Reloads the round and balance to show the new bet. The broadcast informs
                    // other screens, and this screen's own receiver also marks the balance stale.
                    onRefresh();
                    sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, "投注失败..");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

    }

    /**
     * Sums all amounts for the total label and hands the list back to the adapter. Every path that
     * changes an amount must call it, or the total and the rows will show old values.
     */
    private void refreshTotal() {
        long total = 0;
        for (G28BetNumEntity betNum : betNums) {
            total += betNum.addDou;
        }
        totalText.setText(StringUtil.formatLongGrouped(total));
        betAdapter.replaceAll(betNums);
    }

    /**
     * Each call creates a new flag and thread, and both are tracked so that stopCountdown can end
     * them later.
     */
    private void startCountdown() {
        CountdownFlag f = new CountdownFlag(true);
        countdownFlags.add(f);
        CountdownThread thread = new CountdownThread(f);
        countdownThreads.add(thread);
        thread.start();
    }

    // posts a tick to the handler every second until its flag is cleared
    private class CountdownThread extends Thread {
        private CountdownFlag flag;
        private int count;

        public CountdownThread(CountdownFlag flag) {
            this.flag = flag;
        }

        /**
         * Each pass posts a tick carrying currentQi and then sleeps one second. Exceptions,
         * including interruption, are swallowed, so only a cleared flag ends the loop.
         */
        @Override
        public void run() {
            while (flag.running) {
                try {
                    count++;
                    Logger.error("times_bet", count + "");
                    Message message = new Message();
                    message.what = 1;
                    message.obj = currentQi;
                    // Any tick still pending is removed first, so even when several threads run,
                    // at most one of their ticks waits in the queue.
                    handler.removeMessages(1);
                    handler.sendMessageDelayed(message, 1);
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            }
        }

    }

    /**
     * Holds a thread's stop signal; stopCountdown sets running to false on every flag it tracks.
     */
    private class CountdownFlag {
        public boolean running = false;

        public CountdownFlag(boolean running) {
            this.running = running;
        }

    }

    /**
     * Runs the countdown display on the main thread. It holds the activity weakly and drops ticks
     * once the activity has been collected.
     */
    static class CountdownHandler extends Handler {

        WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
                G28BetActivity context = (G28BetActivity) activity;
                if (msg.what == 1) {
                    G28ResultEntity entity = (G28ResultEntity) msg.obj;
                    // Integer division truncates toward zero: 4500 ms left shows 4 seconds, and
                    // -500 ms gives 0, which shows the drawing message and stops all countdowns.
                    long remainingMillis = entity.endMillis - System.currentTimeMillis();
                    long remainingSeconds = remainingMillis / 1000;
                    String text = "，距开奖时间还有" + remainingSeconds + "秒";
                    if (remainingSeconds <= 0) {
                        text = "，正在开奖";
                        context.stopCountdown();
                    } else if (remainingSeconds <= TaskDialogHelper.getInstance().getTouCloseTime(context.type)) {
                        text = "，已停止投注";
                    }
                    context.countdownText.setText(text);
                }
            }
        }
    }
}
