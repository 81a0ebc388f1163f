/*
 * Screen for spending the account's hulubi on huludou. It shows fixed amounts in a non-scrolling
 * three-column grid and loads the account balance. On confirmation it checks the balance locally
 * before asking the server to exchange. A successful exchange broadcasts a finance change, and
 * that action, whether sent here or by screens such as the pay dialog, sets needReload so onResume
 * reloads the account. balance stays -1 until the first successful load, and confirmation is
 * refused during that time.
 */
package com.belnelin.huluz.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.adapter.ExchangeChoiseAdapter;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.fina.ExchangeChoiseEntity;
import com.belnelin.huluz.http.request.account.RGoExchangeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换葫芦豆
 */
public class ExchangeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int page;
    /**
     * -1 means not loaded yet, and confirmExchange refuses while it is negative. A failed load
     * does not touch it, so the previous value, or -1, remains.
     */
    private float balance = -1f;

    private TextView hulubiText, houdouText;
    private TitleView titleView;
    private RecyclerView recyclerView;
    private ExchangeChoiseAdapter exchangeAdapter;

    /**
     * Set by the receiver and cleared in onResume, so each change triggers one reload once the
     * screen is visible.
     */
    private boolean needReload;
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_finance_changed")) {
                needReload = true;
            }
        }
    };

    /**
     * On success, stores hulubi as the balance and shows both amounts grouped. On failure, shows 0
     * in both labels but leaves balance unchanged. onFinish calls finishLoading in either case.
     */
    private void loadAccount() {
        RequestHelper.loadAccount(getApplicationContext(), new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity account) {
                balance = account.hulubi;
                hulubiText.setText(StringUtil.formatFloatGrouped(account.hulubi, 2));
                houdouText.setText(StringUtil.formatIntGrouped(account.huludou));
            }

            @Override
            public void onAccountFailed() {
                hulubiText.setText("0");
                houdouText.setText("0");
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }

    /**
     * The choices are local constants rather than fetched from the server. The 0f entry can be
     * selected but is refused by confirmExchange, which only accepts amounts above 0.
     */
    private void loadChoices() {
        List<ExchangeChoiseEntity> entities = new ArrayList<>();
        entities.add(new ExchangeChoiseEntity(1f));
        entities.add(new ExchangeChoiseEntity(5f));
        entities.add(new ExchangeChoiseEntity(10f));
        entities.add(new ExchangeChoiseEntity(50f));
        entities.add(new ExchangeChoiseEntity(100f));
        entities.add(new ExchangeChoiseEntity(0f));

        // Preselects the first entry (1) each time the list is rebuilt, so a refresh resets the
        // user's choice.
        exchangeAdapter.setSelectedItem(entities.get(0));
        exchangeAdapter.replaceAll(entities);

        finishLoading();
    }

    /**
     * Sends the selected amount. A network or server failure shows a toast, and onFinish dismisses
     * the loading indicator in every case.
     */
    private void exchange() {
        showLoading(activity);
        HttpHelper.sendRequest(new RGoExchangeRequest(exchangeAdapter.getSelectedItem().lingqian), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onNetworkError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onResult(BaseResult volley_result) {
                if (null != volley_result) {
                    BaseResult result = volley_result;
                    if (result.isSuccess()) {
                        // This broadcast also reaches this activity's own receiver and sets
                        // needReload, so the next onResume reloads again, in addition to the
                        // reload from the OK button.
                        sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));

                        final MessageDialog dialog = new MessageDialog(ExchangeActivity.this);
                        dialog.setMessageText("兑换成功");

                        dialog.addButtons(new ButtonItem(getString(R.string.dialog_ok), activity.getResources().getColor(R.color.colorPrimary), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                loadAccount();
                            }
                        }));

                        if (!activity.isFinishing()) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Checks run in order: no selection or an amount of 0 or less shows a toast, a negative
     * balance means still loading, a balance below the amount opens DialogNoMoneyActivity, and
     * otherwise a confirmation dialog appears. Example: with balance 3.5, choosing 5 opens the
     * no-money screen, while choosing 1 asks for confirmation with "1.00".
     */
    private void confirmExchange() {
        ExchangeChoiseEntity entity = exchangeAdapter.getSelectedItem();
        if (entity != null && !(entity.lingqian <= 0f)) {
            if (balance < 0f) {
                ToastUtil2.showNonEmptyMessage(activity, "正在加载数据，请稍后");
            } else if (balance < entity.lingqian) {
                startActivity(new Intent(activity, DialogNoMoneyActivity.class));
            } else {
                final MessageDialog dialog = new MessageDialog(this);
                // entity.dou is inserted with %s as it stands, while lingqian is formatted to two
                // grouped decimals.
                dialog.setMessageText(String.format("你确定要兑换%s葫芦豆吗？将消耗%s元零钱！", entity.dou, StringUtil.formatFloatGrouped(entity.lingqian, 2)));

                dialog.addButtons(new ButtonItem(getString(R.string.dialog_cancel), null), new ButtonItem(getString(R.string.dialog_ok), activity.getResources().getColor(R.color.colorPrimary), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        // The dialog is dismissed before exchange starts, so only the loading
                        // indicator remains on screen during the request.
                        exchange();
                    }
                }));

                if (!activity.isFinishing()) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "请选择需要转换的葫芦豆");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("兑换葫芦豆");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // refreshLayout is not declared in this class; the inherited field is assigned here before
        // the listener is attached.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_dark);
        refreshLayout.setOnRefreshListener(this);

        // The adapter's confirm callback goes through the same checks as the bottom button.
        exchangeAdapter = new ExchangeChoiseAdapter(this, new ExchangeChoiseAdapter.ExchangeSelectListener() {
            @Override
            public void onConfirm() {
                confirmExchange();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Scrolling is disabled in both directions, so the grid does not scroll on its own, and
        // the six choices fill two rows of three.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, Color.WHITE, R.drawable.item_divider_white));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(exchangeAdapter);

        ImageView banner = (ImageView) findViewById(R.id.iv_banner);
        int width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(context, 30);
        // Keeps the banner at a 345:113 ratio at screen width minus 30dp. For example, a width of
        // 1050px gives 1050 * 113 / 345 = 343 after integer division.
        int height = width * 113 / 345;
        ScreenUtil.setViewSize(this, banner, width, height);

        findViewById(com.iBookStar.R.id.tv_btn).setOnClickListener(this);

        hulubiText = (TextView) findViewById(R.id.tv_hulubi);
        houdouText = (TextView) findViewById(R.id.tv_huludou);

        TaskDialogHelper.getInstance().setDinTypeface(activity, hulubiText);
        TaskDialogHelper.getInstance().setDinTypeface(activity, houdouText);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then the exchange button is handled here.
        super.onClick(v);

        switch (v.getId()) {
            case com.iBookStar.R.id.tv_btn:
                confirmExchange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_finance_changed");
        // Registered before the layout and the first refresh, and unregistered in onDestroy.
        registerReceiver(financeReceiver, filter);

        setContentView(R.layout.activity_exchange);

        initViews();

        // onRefresh serves both the first load and the swipe gesture.
        onRefresh();

        ((TextView) findViewById(R.id.tv_exchange_tips)).setText(TaskDialogHelper.getInstance().getLingQianTips());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    /**
     * Rebuilds the choices, which resets the selection, and reloads the account. Both paths call
     * finishLoading to end the swipe indicator.
     */
    @Override
    public void onRefresh() {
        page = 2;
        loadChoices();
        loadAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before loading, so one finance change leads to a single reload.
        if (needReload) {
            needReload = false;
            loadAccount();
        }
    }
}
