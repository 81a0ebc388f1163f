/*
 * Withdrawal screen that loads a grid of amount choices and the user's balance, lets the user pick
 * one choice and one of two pay options, and sends a withdrawal request after a confirmation
 * dialog. onCreate builds the views, starts both loads through onRefresh, and simulates a click on
 * the first pay option so a pay type is chosen from the start. The adapter's select callback
 * stores the picked choice; the submit button's path in onClick checks that a choice is picked,
 * that the balance has loaded and that it covers the choice's cost, then asks for confirmation
 * before calling submitWithdraw. balance stays at -1 until the account loads, and onClick reads a
 * negative balance as not loaded yet.
 */
package com.belnelin.huluz.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.adapter.CashChoiseAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.fina.CashChoiseEntity;
import com.belnelin.huluz.http.request.account.RGetCashChoiseRequest;
import com.belnelin.huluz.http.request.account.RGoCashRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.CashChoiseResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class ChargeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView choiceList;
    private CashChoiseAdapter choiceAdapter;

    /**
     * Null until the user taps a choice; the submit path refuses to continue while it is null.
     */
    private CashChoiseEntity selectedChoice;
    private LinearLayout firstPayOption;
    private LinearLayout secondPayOption;
    /**
     * Either 1 or 2, set by the pay option clicks; it is 1 from startup because onCreate clicks
     * the first option.
     */
    private int payType;

    /**
     * -1 means the account has not loaded; a failed load leaves it at -1 as well.
     */
    private float balance = -1f;

    @Override
    protected void initViews() {
        super.initViews();

        titleView = (TitleView) findViewById(R.id.common_title);
        titleView.setTitle("提现");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        choiceAdapter = new CashChoiseAdapter(this, new CashChoiseAdapter.CashChoiseListener() {
            @Override
            public void onSelect(CashChoiseEntity choiseEntity) {
                selectedChoice = choiseEntity;
            }
        });
        choiceList = (RecyclerView) findViewById(R.id.choice_list);
        // Four columns with scrolling turned off both ways, so every choice is laid out in place
        // instead of inside a scrolling list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        choiceList.setLayoutManager(layoutManager);
        choiceList.setHasFixedSize(true);
        choiceList.setAdapter(choiceAdapter);

        int intervalWidth = ScreenUtil.getScreenWidth(context);
        // The banner spans the screen width with height width*125/335 using integer division, so
        // 1080 gives 402.
        ScreenUtil.setViewSize(this, (ImageView) findViewById(R.id.common_banner), intervalWidth, intervalWidth * 125 / 335);

        firstPayOption = (LinearLayout) findViewById(R.id.btn_pay_way_1);
        secondPayOption = (LinearLayout) findViewById(R.id.btn_pay_way_2);
        secondPayOption.setOnClickListener(this);
        firstPayOption.setOnClickListener(this);
        // The submit button's id comes from another package's R class and is handled in the
        // default branch of onClick.
        findViewById(com.iBookStar.R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        initViews();
        onRefresh();

        // Runs onClick for the first option, so it shows as selected and payType starts at 1
        // before any user input.
        firstPayOption.performClick();
    }

    @Override
    public void onRefresh() {
        // two loads follow: the choices and the balance
        pendingRequests = 2;
        // Both loads call finishRefresh from their own onFinish.
        loadChoices();
        loadBalance();
    }

    private void loadBalance() {
        TextView hulubiNum = (TextView) findViewById(R.id.hulubi_num);
        TaskDialogHelper.getInstance().setDinTypeface(context, hulubiNum);
        RequestHelper.loadAccount(getApplicationContext(), new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity accountEntity) {
                // Stored for the balance check in onClick, and shown grouped with two decimals.
                balance = accountEntity.hulubi;
                hulubiNum.setText(StringUtil.formatFloatGrouped(accountEntity.hulubi, 2));
            }

            @Override
            public void onAccountFailed() {
                // Shows 0 but leaves balance at its old value, so after a first failed load the
                // submit button keeps showing the loading message until a refresh succeeds.
                hulubiNum.setText("0");
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }

    private void loadChoices() {
        RGetCashChoiseRequest choiseRequest = new RGetCashChoiseRequest();
        HttpHelper.sendRequest(choiseRequest, new JsonResponseHandler(context, CashChoiseResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CashChoiseResult choiseResult = (CashChoiseResult) result;
                // The grid is replaced only by a successful, non-null list; on any other result
                // the previous choices stay.
                if (choiseResult != null && choiseResult.isSuccess() && choiseResult.data != null) {
                    choiceAdapter.replaceAll(choiseResult.data);
                }
            }
        });
    }

    private void submitWithdraw() {
        showLoading(context);
        // selectedChoice is non-null here because onClick refuses to show the confirm dialog
        // without one.
        RGoCashRequest request = new RGoCashRequest(selectedChoice.id, payType);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                // Success shows the server message with an OK that closes this screen; a failed
                // result toasts the server message, and a null result toasts a generic error.
                if (result != null) {
                    if (result.isSuccess()) {
                        MessageDialog dialog = new MessageDialog(ChargeActivity.this);
                        dialog.setMessageText(result.msg);
                        dialog.addButtons(new ButtonItem(getString(R.string.btn_ok_2), context.getResources().getColor(R.color.red_front), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                finish();
                            }
                        }));
                        // Shown only while the activity is not finishing and the dialog is not
                        // already up.
                        if (!activity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.err_6000));
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.err_net_tip));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_pay_way_1:
                firstPayOption.setSelected(true);
                secondPayOption.setSelected(false);
                payType = 1;
                break;
            case R.id.btn_pay_way_2:
                firstPayOption.setSelected(false);
                secondPayOption.setSelected(true);
                payType = 2;
                break;
            default:
                // The default branch ignores every id except the submit button.
                if (v.getId() != com.iBookStar.R.id.tv_btn) {
                    break;
                }
                if (selectedChoice == null) {
                    ToastUtil2.showNonEmptyMessage(context, "请选择提现金额");
                    return;
                }
                // A negative balance means the account has not loaded yet, so the cost cannot be
                // checked.
                if (balance < 0f) {
                    ToastUtil2.showNonEmptyMessage(context, "正在加载数据，请稍后");
                    return;
                }
                // For example, a balance of 5.00 against a choice needing 10 opens
                // DialogNoMoneyActivity instead of the confirm dialog.
                if (balance < selectedChoice.needLingqian) {
                    startActivity(new Intent(context, DialogNoMoneyActivity.class));
                    return;
                }

                MessageDialog dialog = new MessageDialog(ChargeActivity.this);
                // The message names the choice's title and its cost formatted with two decimals.
                dialog.setMessageText(String.format("你确定要提现%s？将消耗%s零钱！", selectedChoice.title, StringUtil.formatFloatGrouped(selectedChoice.needLingqian, 2)));
                // Cancel has no listener; OK dismisses the dialog and then sends the request.
                dialog.addButtons(new ButtonItem(getString(R.string.btn_cancel_2), null), new ButtonItem(getString(R.string.btn_ok_2), context.getResources().getColor(R.color.red_front), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        submitWithdraw();
                    }
                }));
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }
}
