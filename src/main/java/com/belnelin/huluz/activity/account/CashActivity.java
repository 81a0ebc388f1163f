/*
 * Runs the withdrawal screen: it loads the balance, two payout accounts, the withdrawal amount
 * choices and a rotating banner, then submits a withdrawal for the chosen amount and account type.
 * onRefresh starts every load in parallel, and each response fills its own part of the UI. A
 * pending-request counter waits for both account loads to finish before an account is preselected.
 * A successful submission chains into a cash-video request and then a result dialog. A broadcast
 * receiver sets dirty flags that onResume uses to reload only what changed, and a MessageHandler
 * message code drives the banner auto-rotation.
 */
package com.belnelin.huluz.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.MediaControl;
import com.belnelin.huluz.activity.dialog.CashVoiceCodeDialog;
import com.belnelin.huluz.activity.main.DialogNoMoneyActivity;
import com.belnelin.huluz.activity.my.BindActivity;
import com.belnelin.huluz.adapter.CashChoiseAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.MainBannerEntity;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.fina.CashChoiseEntity;
import com.belnelin.huluz.entity.my.AlipayEntity;
import com.belnelin.huluz.http.request.RGetInfoRequest;
import com.belnelin.huluz.http.request.RGetMainBannerRequest;
import com.belnelin.huluz.http.request.account.RGetCashChoiseRequest;
import com.belnelin.huluz.http.request.account.RGoCashRequest;
import com.belnelin.huluz.http.request.ad.RGetCashVideoRequest;
import com.belnelin.huluz.http.request.my.RGetAlipayRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeBannerResult;
import com.belnelin.huluz.http.result.UserResult;
import com.belnelin.huluz.http.result.account.CashChoiseResult;
import com.belnelin.huluz.http.result.account.CashVideoResult;
import com.belnelin.huluz.http.result.my.AlipayResult;
import com.belnelin.huluz.lottery.HtmlContentDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.ViewPagerStop;

import java.util.List;

/**
 * 提现页面
 */
public class CashActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageHandler.CountdownListener {

    private TitleView titleView;

    private RecyclerView recyclerView;

    /**
     * ruleText shows the withdrawal tips from TaskDialogHelper. The first/second account and empty
     * texts toggle between a bound account's "payId(payName)" and an empty hint for unbound
     * accounts.
     */
    private TextView ruleText, balanceText, firstAccountText, secondAccountText, firstEmptyText, secondEmptyText;
    private CashChoiseAdapter choiceAdapter;
    /**
     * Each stays null unless the server returned an account with a non-empty payId, so null means
     * "not bound" to onClick and onAccountRequestDone.
     */
    private AlipayEntity firstAccount, secondAccount;
    private LinearLayout firstAccountLayout, secondAccountLayout;
    /**
     * The amount the withdraw button submits; set by loadCashChoices to the first server choice
     * and by onChoiceSelected for ordinary items, whose id is not -1, 0 or -2.
     */
    private CashChoiseEntity selectedChoice;
    /**
     * Counts the account loads still in flight; set to 2 before both loadFirstAccount and
     * loadSecondAccount, and decremented in each onFinish so preselection runs once, after the
     * second finishes.
     */
    private int pendingRequests;
    private int loadType;

    /**
     * Held while shown and cleared by its dismiss listener.
     */
    private CashVoiceCodeDialog bindPhoneDialog;
    private HtmlContentDialog lotteryDialog;
    /**
     * -1 means the balance has not loaded yet; the withdraw button refuses to proceed while it is
     * negative.
     */
    private float balance = -1;

    /**
     * -1 until an account is selected; 1 for the first account and 2 for the second. It is sent as
     * the account type in both the cash and cash-video requests.
     */
    private int selectedPayType = -1;

    /**
     * Set by broadcasts while the screen may be in the background; onResume reloads and clears
     * them, so repeated broadcasts cause only one reload.
     */
    private boolean financeChanged;
    private boolean infoChanged;

    /**
     * Whether the lottery entry is enabled; it decides if the extra id -2 item is inserted and
     * which index is preselected in loadCashChoices.
     */
    private boolean lotteryVisible = false;
    /**
     * Message from the last successful withdrawal, shown by showResultMessage after the cash-video
     * step or when the one-cash video broadcast arrives.
     */
    private String resultMessage;

    private ViewPagerStop bannerPager;
    private LinearLayout indicatorLayout;
    private RelativeLayout bannerContainer;
    private MessageHandler handler;
    private List<MainBannerEntity> bannerList;
    /**
     * Position of the banner auto-rotation, advanced by handleMessage and wrapped to 0 at the list
     * end.
     */
    private int bannerIndex;

    /**
     * One receiver serves all four actions; each action string only flips a flag or updates a
     * field, and the reload itself happens later in onResume, except the video action, which shows
     * the result at once.
     */
    private BroadcastReceiver balanceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("com.belnelin.huluz.action_finance_changed")) {
                financeChanged = true;
            }

            if (action.equals("com.belnelin.huluz.action_my_info_changed")) {
                infoChanged = true;
            }

            // Keeps the latest battery level and charging state; the status code is mapped to a
            // display string, with an empty string for unknown values.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                batteryLevel = intent.getIntExtra("level", 0);
                chargingType = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                switch (chargingType) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        chargingStatus = "充电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        chargingStatus = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        chargingStatus = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        chargingStatus = "电池满";
                        break;
                    default:
                        chargingStatus = "";
                        break;
                }
            }

            if (action.equals("com.belnelin.huluz.action_onecash_video")) {
                showResultMessage();
            }
        }
    };

    /**
     * requestChoice true (from onRefresh) reloads the amount grid after the switch is known, so
     * the grid reflects lotteryVisible; false (from tapping the id 0 item) opens the lottery or
     * one-cash flow instead.
     */
    private void checkLottery(boolean requestChoice) {
        RequestHelper.loadLotteryShow(activity, 2, newLotteryShowEntity -> {
            onLotteryChecked(requestChoice, newLotteryShowEntity);
        });
    }

    /**
     * Called only after a successful withdrawal. If the server asks for a video (popVideo), it
     * toasts the server text, plays the reward video and refreshes without the result dialog. On
     * any other result or on error, it refreshes and shows resultMessage directly.
     */
    private void requestCashVideo(int choiceId, int accountType) {
        HttpHelper.sendRequest(new RGetCashVideoRequest(accountType, choiceId), new JsonResponseHandler(activity, CashVideoResult.class) {
            @Override
            public void onError() {
                super.onError();
                onRefresh();
                showResultMessage();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult responseResultEntity) {
                CashVideoResult resultEntity = (CashVideoResult) responseResultEntity;
                if (resultEntity != null && resultEntity.isSuccess()) {
                    if (resultEntity.data != null && resultEntity.data.popVideo) {
                        ToastUtil2.showLong(activity, resultEntity.data.context);
                        showRewardVideo();
                        onRefresh();
                        return;
                    }
                }
                onRefresh();
                showResultMessage();
            }
        });
    }

    /**
     * Loads the account of type 2 into the second slot; an empty payId is treated the same as no
     * account. onFinish always reports completion, so the pending counter drops even when the
     * request fails.
     */
    private void loadSecondAccount() {
        HttpHelper.sendRequest(new RGetAlipayRequest(2), new JsonResponseHandler(context, AlipayResult.class) {
            @Override
            public void onFinish() {
                onAccountRequestDone();
            }

            @Override
            public void onResultReceived(BaseResult responseResultEntity) {
                AlipayResult resultEntity = (AlipayResult) responseResultEntity;
                if (resultEntity != null && resultEntity.isSuccess()) {
                    secondAccount = resultEntity.data;
                    if (secondAccount != null && !TextUtils.isEmpty(secondAccount.payId)) {
                        secondAccountText.setText(secondAccount.payId + "(" + secondAccount.payName + ")");
                        secondAccountText.setVisibility(View.VISIBLE);
                        secondEmptyText.setVisibility(View.GONE);
                    } else {
                        secondAccount = null;
                        secondAccountText.setVisibility(View.GONE);
                        secondEmptyText.setVisibility(View.VISIBLE);
                        secondEmptyText.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * Reports device info first, and sends the cash request only from the loading-start callback.
     * On success it stores the message, broadcasts the finance change (which also marks this
     * screen's balance stale) and moves to the cash-video step. Code 10028 fetches the user's
     * phone and opens a voice-code dialog whose cancel action calls submitCash again to retry.
     */
    private void submitCash() {
        reportDeviceInfo(new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                showLoading(context);
                // Reads selectedChoice and selectedPayType at send time; onClick has already
                // checked that both are set before the confirm dialog could call this.
                HttpHelper.sendRequest(new RGoCashRequest(selectedChoice.id, selectedPayType), new JsonResponseHandler(context, BaseResult.class) {
                    @Override
                    public void onError() {
                        ToastUtil2.showNonEmptyMessage(context, getString(R.string.netError));
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResultReceived(BaseResult responseResultEntity) {
                        if (responseResultEntity != null) {
                            if (responseResultEntity.isSuccess()) {
                                resultMessage = responseResultEntity.msg;
                                sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                                requestCashVideo(selectedChoice.id, selectedPayType);
                            } else {
                                if (responseResultEntity.code == 10028) {
                                    HttpHelper.sendRequest(new RGetInfoRequest(), new JsonResponseHandler(activity, UserResult.class) {
                                        private void dismissListener(DialogInterface dialog) {
                                            bindPhoneDialog = null;
                                        }

                                        @Override
                                        public void onResultReceived(BaseResult responseResultEntity) {
                                            UserResult userResultEntity = (UserResult) responseResultEntity;
                                            if (userResultEntity != null && userResultEntity.isSuccess() && userResultEntity.data != null) {
                                                bindPhoneDialog = new CashVoiceCodeDialog(activity, Gravity.CENTER, new ActionListener() {
                                                    @Override
                                                    public void onAction() {

                                                    }

                                                    @Override
                                                    public void onCancelAction() {
                                                        submitCash();
                                                    }
                                                }, userResultEntity.data.phone);
                                                // Shown only if the activity is alive, so a late
                                                // response after finishing does not attach a dialog
                                                // to a dead window.
                                                if (!activity.isFinishing() && !bindPhoneDialog.isShowing()) {
                                                    bindPhoneDialog.show();
                                                }
                                                bindPhoneDialog.setOnDismissListener(dialog -> dismissListener(dialog));
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtil2.showNonEmptyMessage(context, responseResultEntity.msg);
                                }
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(context, getString(R.string.request_error_check_network));
                        }
                    }
                });
            }

            @Override
            public void onLoadingMessage(String message) {

            }
        });
    }

    /**
     * Reloads everything shown on the screen. pendingRequests is reset before both account
     * requests start, so neither onFinish can run against a stale count.
     */
    @Override
    public void onRefresh() {
        loadType = 3;
        //请求抽奖开关
        checkLottery(true);
        loadBalance();
        loadBanners();
        pendingRequests = 2;
        loadFirstAccount();
        loadSecondAccount();
    }

    /**
     * Runs after each account load ends. Example: onRefresh sets the count to 2; the first finish
     * makes it 1 and returns; the second makes it 0 and selects an account. The second account is
     * preferred, and nothing is selected if both are unbound.
     */
    private void onAccountRequestDone() {
        pendingRequests--;
        if (pendingRequests > 0) {
            return;
        }
        //默认选中第二个账户
        if (secondAccount != null) {
            // performClick goes through onClick, so this sets selectedPayType and the selected
            // states exactly as a user tap would.
            secondAccountLayout.performClick();
        } else if (firstAccount != null) {
            firstAccountLayout.performClick();
        }
    }

    private void onLotteryChecked(boolean requestChoice, NewLotteryShowEntity newLotteryShowEntity) {
        if (newLotteryShowEntity != null && newLotteryShowEntity.isShow()) {
            lotteryVisible = true;
        } else {
            lotteryVisible = false;
        }
        if (requestChoice) {
            loadCashChoices();
        } else {
            // newLotteryShowEntity is non-null here, because lotteryVisible is true only when it
            // was non-null and isShow() returned true.
            if (lotteryVisible) {
                showLotteryDialog(newLotteryShowEntity.getMsg());
            } else {
                ActivityNavigator.openOneCash(activity);
            }
        }
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * Items with ids -1, 0 and -2 are action tiles added by loadCashChoices rather than amounts;
     * tapping them triggers a broadcast, the lottery check or the new-lottery screen, and leaves
     * selectedChoice unchanged.
     */
    private void onChoiceSelected(CashChoiseEntity item) {
        if (item.id == -1) {
            //展示每日红包
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_everyday_hongbao"));
        } else if (item.id == 0) {
            checkLottery(false);
        } else if (item.id == -2) {
            ActivityNavigator.openNewLottery(activity);
        } else {
            selectedChoice = item;
        }
    }

    private void onCashConfirmed(MessageDialog dialog) {
        dialog.dismiss();
        submitCash();
    }

    /**
     * Confirming the result dialog refreshes the balance and opens the task dialog.
     */
    private void onVideoDialogConfirmed(MessageDialog dialog) {
        dialog.dismiss();
        loadBalance();
        ActivityNavigator.openTaskDialog(activity);
    }

    private void onNoMoneyDialogDismissed(DialogInterface dialog) {
        lotteryDialog = null;
    }

    /**
     * Does nothing when no withdrawal message is stored, so the video broadcast shows nothing
     * before a successful withdrawal.
     */
    private void showResultMessage() {
        if (StringUtil.isNotBlank(resultMessage)) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessageText(resultMessage);
            dialog.addButtons(new ButtonItem(getString(R.string.ok), context.getResources().getColor(R.color.color_common_red_dialog), () -> {
                onVideoDialogConfirmed(dialog);
            }));
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Reuses one dialog while it exists; the HTML is loaded only when the dialog is newly shown.
     * The dismiss listener nulls the field, so the next call builds a fresh dialog.
     */
    private void showLotteryDialog(String url) {
        if (lotteryDialog == null) {
            lotteryDialog = new HtmlContentDialog(activity, new ActionListener() {
                @Override
                public void onCancelAction() {

                }

                @Override
                public void onAction() {

                }
            });
        }
        if (!activity.isFinishing() && !lotteryDialog.isShowing()) {
            lotteryDialog.show();
            lotteryDialog.setHtmlContent(url);
        }
        lotteryDialog.setOnDismissListener(dialog -> onNoMoneyDialogDismissed(dialog));
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.ll_back);
        titleView = findViewById(R.id.titleView);
        titleView.setTitle("提现");
        titleView.setListener(() -> goBack());

        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);

        choiceAdapter = new CashChoiseAdapter(this, item -> {
            onChoiceSelected(item);
        });
        recyclerView = findViewById(R.id.recyclerView);
        // A 3-column grid with both scroll directions disabled, so the grid itself never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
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
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(choiceAdapter);
        // The top image keeps a 345:113 ratio at the screen width minus 30dp. Example: a 1080px
        // screen at density 3 gives 1080-90=990 wide and 990*113/345=324 high (integer division).
        final int contentWidth = ScreenUtil.screenWidth(activity) - ScreenUtil.dpToPx(activity, 30);
        final int contentHeight = contentWidth * 113 / 345;
        ImageView topImage = findViewById(R.id.topImage);
        ScreenUtil.setViewSize(this, topImage, contentWidth, contentHeight);

        firstAccountLayout = findViewById(R.id.firstAccountLayout);
        secondAccountLayout = findViewById(R.id.secondAccountLayout);
        secondAccountLayout.setOnClickListener(this);
        firstAccountLayout.setOnClickListener(this);
        findViewById(com.iBookStar.R.id.tv_btn).setOnClickListener(this);

        balanceText = findViewById(R.id.tv_balance);
        TaskDialogHelper.getInstance().setDinTypeface(context, balanceText);

        firstAccountText = findViewById(R.id.first_account_tv);
        secondAccountText = findViewById(R.id.second_account_tv);
        firstEmptyText = findViewById(R.id.first_empty_tv);
        secondEmptyText = findViewById(R.id.second_empty_tv);
        firstAccountText.setVisibility(View.GONE);
        secondAccountText.setVisibility(View.GONE);
        firstEmptyText.setVisibility(View.GONE);
        secondEmptyText.setVisibility(View.GONE);

        indicatorLayout = findViewById(R.id.indicatorLayout);
        bannerContainer = findViewById(R.id.bannerContainer);
        bannerPager = findViewById(R.id.bannerPager);
        // The pager calls start/stop; start cancels any pending rotation message before scheduling
        // a new one 4 seconds later, so only one rotation timer is queued at a time.
        bannerPager.setListen(new MediaControl() {
            @Override
            public void start() {
                handler.removeMessages(110013);
                handler.sendEmptyMessageDelayed(110013, 4000L);
            }

            @Override
            public void stop() {
                handler.removeMessages(110013);
            }
        });
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Moves the focused dot to the selected page; with one banner no dots are created, so
            // the loop does nothing.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    if (position == i)
                        indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator_focused);
                    else
                        indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping an unbound slot opens BindActivity instead of selecting it; the second slot
            // passes index 1 so the bind screen can open on that account type.
            case R.id.firstAccountLayout:
                if (firstAccount == null) {
                    startActivity(new Intent(context, BindActivity.class));
                } else {
                    firstAccountLayout.setSelected(true);
                    secondAccountLayout.setSelected(false);
                    selectedPayType = 1;
                }
                break;
            case R.id.secondAccountLayout:
                if (secondAccount == null) {
                    Intent intent = new Intent(context, BindActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_index", 1);
                    startActivity(intent);
                } else {
                    firstAccountLayout.setSelected(false);
                    secondAccountLayout.setSelected(true);
                    selectedPayType = 2;
                }
                break;
            // The checks run in a fixed order: account type, then amount, then loaded balance,
            // then enough balance. Example: balance 5.0 with needLingqian 10 opens
            // DialogNoMoneyActivity instead of the confirm dialog.
            case com.iBookStar.R.id.tv_btn://提现按钮
                if (selectedPayType == -1) {
                    ToastUtil2.showNonEmptyMessage(context, "请选择收款类型");
                    return;
                }
                if (selectedChoice == null) {
                    ToastUtil2.showNonEmptyMessage(context, "请选择提现金额");
                    return;
                }
                if (balance < 0) {
                    ToastUtil2.showNonEmptyMessage(context, "正在加载数据，请稍后");
                    return;
                }
                if (balance < selectedChoice.needLingqian) {
                    startActivity(new Intent(context, DialogNoMoneyActivity.class));
                    return;
                }
                MessageDialog dialog = new MessageDialog(this);
                // The confirmation shows the choice title and the cost formatted with grouping and
                // 2 decimals.
                dialog.setMessageText(String.format("你确定要提现%s？将消耗%s零钱！", selectedChoice.title, StringUtil.formatFloatGrouped(selectedChoice.needLingqian, 2)));
                dialog.addButtons(new ButtonItem(getString(R.string.cancel), null),
                        new ButtonItem(getString(R.string.ok), context.getResources().getColor((R.color.color_common_red_dialog)), () -> {
                            onCashConfirmed(dialog);
                        }));
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Mirror of loadSecondAccount for account type 1, filling the first slot.
     */
    private void loadFirstAccount() {
        HttpHelper.sendRequest(new RGetAlipayRequest(1), new JsonResponseHandler(context, AlipayResult.class) {
            @Override
            public void onFinish() {
                onAccountRequestDone();
            }

            @Override
            public void onResultReceived(BaseResult responseResultEntity) {
                AlipayResult resultEntity = (AlipayResult) responseResultEntity;
                if (resultEntity != null && resultEntity.isSuccess()) {
                    firstAccount = resultEntity.data;
                    if (firstAccount != null && !TextUtils.isEmpty(firstAccount.payId)) {
                        firstAccountText.setText(firstAccount.payId + "(" + firstAccount.payName + ")");
                        firstAccountText.setVisibility(View.VISIBLE);
                        firstEmptyText.setVisibility(View.GONE);
                    } else {
                        firstAccount = null;
                        firstAccountText.setVisibility(View.GONE);
                        firstEmptyText.setVisibility(View.VISIBLE);
                        firstEmptyText.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * Inserts action tiles at the front of the server list. Example: [A,B,C] becomes [0,A,B,C],
     * then [-1,0,A,B,C], and with the lottery on [-2,-1,0,A,B,C]. Index 3 (or 2 without the
     * lottery) is therefore always A, the first server amount, which is preselected. An empty or
     * missing list leaves the grid and selectedChoice unchanged.
     */
    private void loadCashChoices() {
        HttpHelper.sendRequest(new RGetCashChoiseRequest(), new JsonResponseHandler(context, CashChoiseResult.class) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult responseResultEntity) {
                CashChoiseResult resultEntity = (CashChoiseResult) responseResultEntity;
                if (resultEntity != null && resultEntity.isSuccess()) {
                    if (resultEntity.data != null && resultEntity.data.size() > 0) {
                        CashChoiseEntity cashChoiseEntity = new CashChoiseEntity();
                        cashChoiseEntity.id = 0;
                        cashChoiseEntity.viewType = 36;
                        resultEntity.data.add(0, cashChoiseEntity);

                        cashChoiseEntity = new CashChoiseEntity();
                        cashChoiseEntity.viewType = 36;
                        cashChoiseEntity.id = -1;
                        resultEntity.data.add(0, cashChoiseEntity);

                        if (lotteryVisible) {
                            cashChoiseEntity = new CashChoiseEntity();
                            cashChoiseEntity.viewType = 36;
                            cashChoiseEntity.id = -2;
                            resultEntity.data.add(0, cashChoiseEntity);
                        }

                        if (lotteryVisible) {
                            resultEntity.data.get(3).setSelected(true);
                            selectedChoice = resultEntity.data.get(3);
                        } else {
                            resultEntity.data.get(2).setSelected(true);
                            selectedChoice = resultEntity.data.get(2);
                        }
                        choiceAdapter.replaceAll(resultEntity.data);
                    }
                }

            }
        });
    }

    /**
     * Loads through the application context; balance is updated only on success, so after a
     * failure it keeps its last value, or stays -1 if none has loaded yet.
     */
    private void loadBalance() {
        RequestHelper.loadAccount(getApplicationContext(), new RequestHelper.AccountListener() {
            @Override
            public void onAccountLoaded(AccountEntity entity) {
                balance = entity.hulubi;
                balanceText.setText("余额：" + StringUtil.formatFloatGrouped(entity.hulubi, 2) + "元");
            }

            @Override
            public void onAccountFailed() {
                balanceText.setText("0");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Shows the banner strip only for a non-empty list; errors and empty results hide it. Dots are
     * built only for two or more banners, and the auto-rotation timer is restarted after the
     * adapter is set.
     */
    private void loadBanners() {
        HttpHelper.sendRequest(new RGetMainBannerRequest(4), new JsonResponseHandler(activity, HomeBannerResult.class) {
            @Override
            public void onError() {
                super.onError();
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult responseResultEntity) {
                HomeBannerResult resultEntity = (HomeBannerResult) responseResultEntity;
                if (resultEntity != null && resultEntity.isSuccess() && resultEntity.data != null
                        && resultEntity.data.size() > 0) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    bannerList = resultEntity.data;

                    indicatorLayout.removeAllViews();
                    if (bannerList.size() > 1) {
                        int diam = ScreenUtil.dpToPx(activity, 5);
                        for (int i = 0; i < bannerList.size(); i++) {
                            View view = new View(activity);
                            view.setBackgroundResource(i == 0 ? R.drawable.indicator_focused : R.drawable.indicator_normal);
                            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(diam, diam);
                            indicatorLayoutParams.leftMargin = 10;
                            indicatorLayoutParams.rightMargin = 10;
                            view.setLayoutParams(indicatorLayoutParams);
                            indicatorLayout.addView(view);
                        }
                    }

                    // Height follows the first banner's aspect ratio at the screen width minus
                    // 20dp. Example: at 1080px and density 3, 1020 wide with a 690x200 banner
                    // gives 1020*200/690=295. A zero width skips resizing and avoids the division.
                    int contentWidth = ScreenUtil.screenWidth(activity) - ScreenUtil.dpToPx(activity, 20);
                    if (bannerList.get(0).width > 0) {
                        int contentHeight = contentWidth * bannerList.get(0).height / bannerList.get(0).width;
                        ScreenUtil.setViewSize(activity, bannerContainer, ScreenUtil.screenWidth(activity), contentHeight);
                    }

                    SimpleOverlayAdapter simpleOverlayAdapter = new SimpleOverlayAdapter(activity);
                    bannerPager.setOffscreenPageLimit(5);
                    bannerPager.setAdapter(simpleOverlayAdapter);
                    bannerPager.setCurrentItem(0, false);

                    handler.removeMessages(110013);
                    handler.sendEmptyMessageDelayed(110013, 4000L);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Receivers are registered before any load so that broadcasts sent during the first refresh
     * are caught. The handler is created and views are bound before onRefresh, because its
     * callbacks write to those views and schedule handler messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(balanceReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_finance_changed");
        intentFilter.addAction("com.belnelin.huluz.action_my_info_changed");
        intentFilter.addAction("com.belnelin.huluz.action_onecash_video");
        registerReceiver(balanceReceiver, intentFilter);

        setContentView(R.layout.activity_cash);
        adType = 7;
        handler = new MessageHandler(this);
        initViews();

        onRefresh();

        ruleText = findViewById(R.id.ruleText);
        ruleText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        com.zzhoujay.richtext.c_2.b_2 builder = com.zzhoujay.richtext.b_2.k(TaskDialogHelper.getInstance().getTiXianTips());
        // The link callback parses the clicked URL string as JSON into a JumpEntity, navigates
        // when parsing yields an object, and returns true.
        builder.d(new com.zzhoujay.richtext.f.k() {
            @Override
            public boolean a(String url) {
                JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                if (jumpEntity != null) {
                    ActivityNavigator.handleJump(context, jumpEntity, "");
                }
                return true;
            }
        });
        builder.c(ruleText);
    }

    /**
     * Reloads only what was flagged while away; the account reload resets the pending counter so
     * preselection runs again after both finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            financeChanged = false;
            loadBalance();
        }
        if (infoChanged) {
            infoChanged = false;
            pendingRequests = 2;
            loadFirstAccount();
            loadSecondAccount();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerSensor();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    /**
     * Advances and wraps the banner index, then reschedules itself every 4 seconds. Example: with
     * 3 banners, index 2 becomes 3 and wraps to 0. The page change is not animated.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 110013) {
            bannerIndex++;
            if (bannerIndex >= bannerList.size()) {
                bannerIndex = 0;
            }
            bannerPager.setCurrentItem(bannerIndex, false);
            handler.sendEmptyMessageDelayed(110013, 4000L);
        }
    }

    /**
     * Builds banner pages from the outer bannerList, so its count and content always follow the
     * latest loaded list.
     */
    public class SimpleOverlayAdapter extends PagerAdapter {

        private Context context;

        public SimpleOverlayAdapter(Context context) {
            this.context = context;
        }

        /**
         * Every click is reported with the banner id; banner id 24 goes through the new-year
         * session lookup, and all other banners use the generic jump with "banner_<index>" as the
         * source.
         */
        private void onBannerClicked(int index, View view) {
            MainBannerEntity bannerEntity = bannerList.get(index);
            String from = "banner_" + index;
            RequestHelper.reportStatis(activity, "banner_place1", 2, "" + bannerEntity.id);
            if (bannerEntity.id == 24) {
                RequestHelper.loadNewYearNumber(activity, (newYearCurrentSessionEntity, queryNum, msg) -> {
                    handleNewYearResult(newYearCurrentSessionEntity, queryNum, msg);
                });
                return;
            }
            ActivityNavigator.handleJump(activity, bannerEntity, from);
        }

        /**
         * With a session, status 1 opens the landing page, status 0 opens the session, and any
         * other status opens it only if red envelopes remain. Without a session, query codes 18001
         * and 18006 show the server message, and anything else opens the landing page.
         */
        private void handleNewYearResult(NewYearCurrentSessionEntity newYearCurrentSessionEntity, int queryNum, String msg) {
            if (newYearCurrentSessionEntity != null) {
                if (newYearCurrentSessionEntity.status == 1) {
                    ActivityNavigator.openNewYearLanding(activity);
                } else if (newYearCurrentSessionEntity.status == 0) {
                    ActivityNavigator.openNewYear(activity, newYearCurrentSessionEntity);
                } else {
                    if (newYearCurrentSessionEntity.redEnvelopeCount > 0) {
                        ActivityNavigator.openNewYear(activity, newYearCurrentSessionEntity);
                    } else {
                        ActivityNavigator.openNewYearLanding(activity);
                    }
                }
            } else {
                if (queryNum == 18001 || queryNum == 18006) {
                    ToastUtil2.showNonEmptyMessage(activity, msg);
                } else {
                    ActivityNavigator.openNewYearLanding(activity);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager shows no pages before banners load.
            return (bannerList == null || bannerList.size() <= 0 ? 0 : bannerList.size());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh, and the tap handler captures its position to look up
            // the matching banner at click time.
            View itemView = View.inflate(context, R.layout.item_show_ad_banner, null);
            SimpleDraweeView image = itemView.findViewById(R.id.img);
            ImageLoader2.load(image, Uri.parse(bannerList.get(position).imgSrc));
            image.setOnClickListener(v -> {
                onBannerClicked(position, v);
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
