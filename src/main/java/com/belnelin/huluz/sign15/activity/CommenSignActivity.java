/*
 * Shows a daily red-packet sign-in page and routes each tap on the four-column grid by the entry's
 * signStatus. onRefresh is the one reload path: it fetches the packet list and two config values,
 * and the packet request's onFinish then loads the ticket and sign counts. onCreate,
 * pull-to-refresh, a resume after a pause and successful server actions all call it. signCount
 * stays -1 until the ticket request sets it: -1 blocks signing, 0 sends the user through reward
 * videos, and a positive count leads to the sign or make-up dialog. For the first sign, the
 * broadcast receiver sets firstSignDone once the stored video count reaches signVideoTimes, and
 * the next onResume posts the sign for the first packet.
 */
package com.belnelin.huluz.sign15.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.ItemClickListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.TaskDialog;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.signin.adapter.SignBannerAdapter;
import com.belnelin.huluz.signin.dialog.ConfirmDialog;
import com.belnelin.huluz.signin.dialog.SignFiveListDialog;
import com.belnelin.huluz.signin.dialog.SignRewardDialog;
import com.belnelin.huluz.signin.dialog.VideoRewardDialog;
import com.belnelin.huluz.signin.dialog.WithdrawResultDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.adapter.SignHongbaoAdapter;
import com.belnelin.huluz.sign15.entity.SignBannerEntity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign15.request.RGetSignCardNumRequest;
import com.belnelin.huluz.sign15.request.RGetSignFiveDialogRequest;
import com.belnelin.huluz.sign15.request.RGetSignFiveGiveUpDialogRequest;
import com.belnelin.huluz.sign15.request.RGetSignHongbaoRequest;
import com.belnelin.huluz.sign15.request.RGetSignOneRequest;
import com.belnelin.huluz.sign15.result.SignCardNumResult;
import com.belnelin.huluz.sign15.result.SignFiveDialogResult;
import com.belnelin.huluz.sign15.result.SignHongbaoResult;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class CommenSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {
    private LinearLayout statusBarLayout;
    private TitleView titleView;
    private SignHongbaoAdapter signAdapter;
    private RecyclerView recyclerView;//红包li列表
    private SimpleDraweeView avatarView;
    private VerticalBannerView bannerView;
    private SignBannerAdapter bannerAdapter;
    private LinearLayout errorLayout;

    private LinearLayout ticketLayout, successLayout;
    /**
     * Last non-empty packet list from the server; null until a load succeeds. A response with no
     * entries leaves the old list in place. Index 0 supplies the money shown in the video dialogs
     * and the packet used for the first sign.
     */
    private List<SignHongbaoEntity> signHongbaos;
    private TextView totalMoneyText, currencyText;
    private TextView todayTaskText, tipsText;
    private TextView ticketNumText;//机会数字
    private TaskDialog giveUpDialog;
    private LinearLayout taskEntryLayout;
    private ImageView helpImage;

    /**
     * Lets bannerView.start run once for the activity; later refreshes only swap the banner data.
     */
    private boolean bannerStarted = false;
    /**
     * Reward videos required before the first sign. Defaults to 1 and is replaced by the
     * "signFirst_videoTimes" config value. It is compared with the stored count
     * "sp_sign_one_video_num".
     */
    private int signVideoTimes = 1;
    private WithdrawResultDialog firstSignDialog;
    /**
     * Tickets from the last successful count request; above zero, showSignDialog asks first
     * whether to spend one.
     */
    private int ticketNum;
    private ConfirmDialog ticketDialog;//几会弹窗
    /**
     * Read from the launch intent; -1 triggers a one-time analytics event in onCreate.
     */
    private int dataType;
    /**
     * Set by signReceiver and consumed by the next onResume, which then posts the first sign.
     */
    private boolean firstSignDone;
    private SignRewardDialog signVideoDialog;
    private VideoRewardDialog backDialog;
    private SignHongbaoEntity currentSign;
    /**
     * Shows the guide at most once per activity instance, although loadTicketNum runs on every
     * refresh.
     */
    private boolean guideShown;

    /**
     * -1 until the count request returns a sign count; any later value replaces it.
     */
    private int signCount = -1;
    /**
     * Set on every pause so the next resume reloads the page, unless a first sign is pending.
     */
    private boolean paused;
    private int pageState;
    private int loadType;
    /**
     * Package-visible so FiveSignDialogCallback can store the steps dialog and
     * StepsDialogDismissListener can clear it.
     */
    SignFiveListDialog stepsDialog;
    /**
     * Binds views and click targets and sets up the grid adapter. The refresh spinner is switched
     * on here and stays on until the first request calls finishRefresh. If no user info is stored,
     * the activity finishes, since the avatar URL comes from it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        helpImage = (ImageView) findViewById(R.id.image_task_help);
        helpImage.setOnClickListener(this);
        findViewById(R.id.ll_my_ticket).setOnClickListener(this);
        findViewById(R.id.ll_sign_my_task).setOnClickListener(this);
        ticketNumText = (TextView) findViewById(R.id.text_ticket_num);
        errorLayout = (LinearLayout) findViewById(R.id.layout_sign_error);
        ticketLayout = findViewById(R.id.layout_sign_ticket);
        successLayout = findViewById(R.id.layout_sign_success);
        statusBarLayout = findViewById(R.id.layout_sign_header);
        taskEntryLayout = findViewById(R.id.layout_sign_task);
        taskEntryLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView_sign);
        bannerView = findViewById(R.id.banner_sign);
        swipeRefreshLayout = findViewById(R.id.swipe_sign);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent_500);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
        tipsText = findViewById(R.id.text_sign_tips);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        avatarView = findViewById(R.id.img_sign_avatar);
        // The tips text is the URL-decoded "signTips" config value, handed to b_2.k. The handler
        // set with d must receive link strings that parse as JSON into a JumpEntity, which is
        // passed to ActivityNavigator.handleJump.
        com.zzhoujay.richtext.c_2.b_2 config = com.zzhoujay.richtext.b_2.k(StringUtil.urlDecode(TaskDialogHelper.getInstance().getConfigValue("signTips")));
        config.d(new com.zzhoujay.richtext.f.k() {
            @Override
            public boolean a(String url) {
                JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                ActivityNavigator.handleJump(mActivity, jumpEntity, "");
                return true;
            }
        });
        config.c(tipsText);
        totalMoneyText = findViewById(R.id.text_sign_total);
        currencyText = findViewById(R.id.text_sign_currency);
        TaskDialogHelper.getInstance().setDinTypeface(mActivity, totalMoneyText);
        TaskDialogHelper.getInstance().setDinTypeface(mActivity, currencyText);
        currencyText.setText("¥");
        todayTaskText = findViewById(R.id.text_sign_today_task);
        todayTaskText.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag with underline plus anti-alias, so anti-aliasing
        // stays on as well.
        todayTaskText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Top padding is 15dp plus the status bar height so the header clears the bar behind the
        // transparent title. For example, if dip2px gives 45 and the status bar is 72, the padding
        // is 117 px.
        statusBarLayout.setPadding(0, ScreenUtil.dip2px(mActivity, 15) + ScreenUtil.getStatusBarHeight(mActivity), 0, 0);

        titleView = findViewById(R.id.toolbar_sign);
        titleView.setTitle("");
        titleView.setDrak1(getResources().getColor(R.color.fff));
        titleView.setTransStyle();
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        int screenHeight = ScreenUtil.getScreenHeight(this);
        SimpleDraweeView bgImage = findViewById(R.id.img_sign_bg);
        String signUrl = TaskDialogHelper.getInstance().getConfigValue("qiandaoBg");
        // The background cover takes the screen height and the "qiandaoBg" config URL.
        TaskDialogHelper.getInstance().showTaskCover(this, bgImage, screenHeight, signUrl);
        signAdapter = new SignHongbaoAdapter(mActivity);
        signAdapter.setListener(this);
        // Four grid cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(signAdapter);
        if (YdApplication.getInstance().getUserInfo() != null) {
            ImageLoader2.load(avatarView, Uri.parse(YdApplication.getInstance().getUserInfo().faceUrl));
        } else {
            finish();
        }
    }

    /**
     * Back is held only when signCount is exactly 0 and fewer videos have been watched than
     * required. -1 or a positive count finishes at once. For example, with signVideoTimes 3 and a
     * stored count of 1, the dialog appears; at a count of 3 the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (signCount == 0) {
            int num = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
            if (num < signVideoTimes) {
                if (backDialog == null) {//视频返回按钮弹窗
                    // Fallback amount for when no packet list has loaded.
                    float money = 0.3f;
                    if (signHongbaos != null && signHongbaos.size() > 0) {
                        money = signHongbaos.get(0).money;
                    }
                    backDialog = new VideoRewardDialog(mActivity, signVideoTimes, money, new ActionListener() {
                        @Override
                        public void onCancelAction() {
                            showRewardVideo();
                        }

                        @Override
                        public void onAction() {
                            finish();
                        }
                    });
                }
                if (!mActivity.isFinishing() && !backDialog.isShowing()) backDialog.show();
                // The dialog reference is cleared on dismiss, so the next back press builds a new
                // dialog with the current counts and amount.
                backDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        backDialog = null;
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_task_help:
                ActivityNavigator.openTodayTask(mActivity, 1);
                break;
            case R.id.layout_sign_task:
                ActivityNavigator.broadcastToMy(mActivity);
                break;
            case R.id.ll_my_ticket:
                ActivityNavigator.openCardTicket(mActivity, 0);
                break;
            case R.id.ll_sign_my_task:
                ActivityNavigator.openMyTaskRecord(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * The receiver is registered before the layout and unregistered in onDestroy. initViews must
     * run before onRefresh, because the response callbacks write to the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_to_sign_one_video");
        filter.addAction("com.belnelin.huluz.action_to_sign_success");
        registerReceiver(signReceiver, filter);
        setContentView(R.layout.activity_sign15_commen);
        dataType  = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        // The stored flag limits this event to one send while the flag stays saved.
        if (dataType == -1 && !YdApplication.getInstance().getBoolean("sp_commen_sign_from_to_new_task", false)){
            YdApplication.getInstance().saveBoolean("sp_commen_sign_from_to_new_task", true);
            MobclickAgent.onEvent(mActivity, "sp_commen_sign_from_to_new_task");
        }
        initViews();
        // The sign video is ad type 2: its reward counts toward the first sign. The first video loads now.
        adType = 2;
        initTtAdManager();
        showRewardAd();
        pageState = 1;
        onRefresh();
    }

    /**
     * After a video it reads the stored count. If the count has reached signVideoTimes, it marks
     * firstSignDone for onResume; otherwise it reopens the video dialog for the next one. For
     * example, with signVideoTimes 2, a count of 1 reopens the dialog and a count of 2 marks the
     * sign. The second registered action is only logged.
     */
    private BroadcastReceiver signReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           Logger.error("onReceive", ""+intent.getAction());
            if (intent.getAction().equals("com.belnelin.huluz.action_to_sign_one_video")) {
                int signOneNum = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
                if (signOneNum >= signVideoTimes){
                    firstSignDone = true;
                    Logger.error("打印首次签到成功","打印首次签到成功");
                }else{
                    showSignVideoDialog();
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        unregisterReceiver(signReceiver);
        super.onDestroy();
    }

    /**
     * Three independent requests. loadTicketNum is not called here; it is chained from
     * loadSignData's onFinish, so the guide check runs after the packet list request.
     */
    @Override
    public void onRefresh() {//初始化加载数据
        loadType = 2;
        loadSignData();
        refreshDailyTaskEntry();//刷新日常任务
        loadSignVideoTimes();//签到页面配置的视频签到次数

    }

    /**
     * A pending first sign takes priority over the pause refresh; requestSignOne refreshes on its
     * own success. paused is left set in that branch, so the following resume still reloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //首次签到成功走这里
        if (firstSignDone) {
            firstSignDone = false;
            if (signHongbaos != null && signHongbaos.size() > 0) {
                Logger.error("打印首次签到成功数据有","打印首次签到成功数据有");
                requestSignOne(signHongbaos.get(0));//首次签到请求
            }
        } else if (paused) {
            paused = false;
            onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * The "toDayDailyTask" config value is parsed as a JSON object whose "open" boolean shows or
     * hides the help icon. An empty or blank response leaves the icon as it is, and an error hides
     * it.
     */
    private void refreshDailyTaskEntry() {//刷新日常任务入口显示
        TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"toDayDailyTask"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> response) {
                if (response.size() > 0 && StringUtil.isNotBlank(response.get(0))) {
                    if (JSON.parseObject(response.get(0)).getBoolean("open")) {
                        helpImage.setVisibility(View.VISIBLE);
                    } else {
                        helpImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTagsError() {
                helpImage.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Success fills the totals, grid and banner. A failed or unsuccessful response shows the error
     * layout. onFinish stops the spinner and starts the ticket count request.
     */
    private void loadSignData() {
        HttpHelper.sendRequest(new RGetSignHongbaoRequest(), new JsonResponseHandler(mActivity, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                loadTicketNum();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult hongbaoResult = (SignHongbaoResult) result;
                if (hongbaoResult != null && hongbaoResult.isSuccess() && hongbaoResult.data != null) {
                    ticketLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    todayTaskText.setText(String.format("%d", hongbaoResult.data.todayTask));
                    totalMoneyText.setText(StringUtil.formatFloatGrouped(hongbaoResult.data.totalMoney, 2));
                    List<SignHongbaoEntity> taskSigns = hongbaoResult.data.taskSigns;
                    // An empty list keeps the previous grid contents and signHongbaos. Running
                    // animations are cancelled before the items are replaced.
                    if (taskSigns != null && taskSigns.size() > 0) {
                        signAdapter.cancelAnimations();
                        signAdapter.replaceAll(hongbaoResult.data.taskSigns);
                        signHongbaos = hongbaoResult.data.taskSigns;//红包信息
                    }
                    List<SignBannerEntity> recentSign = hongbaoResult.data.recentSign;
                    if (recentSign != null && recentSign.size() > 0) {
                        // The banner adapter is created on the first non-empty list; after that
                        // only its data is set.
                        if (bannerAdapter == null) {
                            bannerAdapter = new SignBannerAdapter(mActivity, hongbaoResult.data.recentSign);
                            bannerView.setAdapter(bannerAdapter);
                        } else {
                            bannerAdapter.setData(hongbaoResult.data.recentSign);
                        }
                        if (!bannerStarted) {
                            bannerStarted = true;
                            bannerView.start();
                        }
                    }
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Success stores ticketNum and signCount. On any failure the text shows "0", but ticketNum and
     * signCount keep their previous values.
     */
    private void loadTicketNum() {//加载签到机会
        HttpHelper.sendRequest(new RGetSignCardNumRequest(), new JsonResponseHandler(mActivity, SignCardNumResult.class) {
            @Override
            public void onError() {
                super.onError();
                ticketNumText.setText("0");
            }

            @Override
            public void onFinish() {
                finishRefresh();
                // The guide opens only when the user has not signed (-1 or 0), the stored guide
                // flag is unset, and the guide has not shown in this instance.
                if ((signCount == -1 || signCount == 0) && !YdApplication.getInstance().getBoolean("account_guide_commen_sign", false) && !guideShown) {
                    guideShown = true;
                    showAccountGuide();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignCardNumResult cardNumResult = (SignCardNumResult) result;
                if (cardNumResult != null) {
                    if (cardNumResult.isSuccess()) {
                        if (cardNumResult.data != null) {
                            ticketNum = cardNumResult.data.ticket;//机会
                            int sign = cardNumResult.data.sign;//签到次数
                            if (sign > 0) {
                                signCount = sign;
                            } else {
                                signCount = sign;
                            }
                            ticketNumText.setText("" + ticketNum);
                        } else {
                            ticketNumText.setText("0");

                        }

                    } else {
                        ticketNumText.setText("0");
                    }
                } else {
                    ticketNumText.setText("0");
                }
            }
        });
    }

    /**
     * A non-numeric value resets the count to 1; a blank value or an error leaves the current
     * count.
     */
    private void loadSignVideoTimes() {
        TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"signFirst_videoTimes"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> response) {
                if (StringUtil.isNotBlank(response.get(0))) {
                    try {
                        signVideoTimes = Integer.parseInt(response.get(0));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        signVideoTimes = 1;
                    }
                }
            }

            @Override
            public void onTagsError() {

            }
        });
    }

    /**
     * With a positive signCount, an entry labelled "今天" gets the "签到" type and any other entry
     * gets "补签"; the type is passed to the sign page. With signCount 0, the video count is
     * reloaded first. The video dialog then opens when the value is non-blank or the request
     * fails.
     */
    private void handleTodaySign(SignHongbaoEntity entity) {//当前为今天点击
        if (signCount == -1) {
            ToastUtil2.showNonEmptyMessage(mActivity, "数据异常，请下拉刷新重试");
            return;
        }
        currentSign = entity;//当前天
        if (signCount > 0) {//有签到次数了
            if (entity.showDay.equals("今天")) {
                showSignDialog(currentSign, "签到");
            } else {
                showSignDialog(currentSign, "补签");
            }
        } else {//未签到加载视频
            //视频任务次数
            AnalyticsHelper.reportDailyOnce(mActivity, "sp_sign_one");
            TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"signFirst_videoTimes"}, new TagListListener() {
                @Override
                public void onTagsLoaded(List<String> response) {
                    if (StringUtil.isNotBlank(response.get(0))) {
                        try {
                            signVideoTimes = Integer.parseInt(response.get(0));
                            Logger.error("签到配置看视频次数","==="+signVideoTimes);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            signVideoTimes = 1;
                            Logger.error("签到配置看视频次数44444","==="+signVideoTimes);
                        }
                        showSignVideoDialog();
                    }
                }

                @Override
                public void onTagsError() {
                    showSignVideoDialog();
                }
            });


        }
    }

    /**
     * An open dialog is reused, so its amount and video count are the ones from when it was built.
     * Its cancel action reports the view and plays a reward video. Dismissal clears the field, so
     * the next call builds a dialog with current values.
     */
    private void showSignVideoDialog() {//点击未签到弹窗
        float money = 0.3f;
        if (signHongbaos != null && signHongbaos.size() > 0) {
            money = signHongbaos.get(0).money;
        }
        if (signVideoDialog == null) {
            signVideoDialog = new SignRewardDialog(mActivity, money, signVideoTimes, new ActionListener() {
                @Override
                public void onCancelAction() {
                    AnalyticsHelper.reportDailyOnce(mActivity, "sp_sign_one_video");//视频统计
                    showRewardVideo();
                }

                @Override
                public void onAction() {

                }
            });
        }
        signVideoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                signVideoDialog = null;
            }
        });
        if (!mActivity.isFinishing() && !signVideoDialog.isShowing()) signVideoDialog.show();
    }

    /**
     * Posts the packet id. On success it shows the result dialog with the packet amount and the
     * returned cashProcess, then refreshes so signCount turns positive. Otherwise it shows the
     * server message; a null result does nothing.
     */
    private void requestSignOne(SignHongbaoEntity entity) {//首次签到请求
        showLoading(mActivity);
        HttpHelper.sendRequest(new RGetSignOneRequest(entity.id), new JsonResponseHandler(mActivity, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult oneResult = (SignHongbaoResult) result;
                if (oneResult != null) {
                    if (oneResult.isSuccess() && oneResult.data != null) {
                        Logger.error("打印首次签到成功success","打印首次签到成功success");
                        showFirstSignSuccessDialog(entity.money, oneResult.data.cashProcess);
                        AnalyticsHelper.recordEvent(mActivity, "sp_sign_one_video_success");
                        onRefresh();
                    } else {
                        ToastUtil2.showNonEmptyMessage(mActivity, oneResult.msg);
                    }
                }
            }
        });
    }

    /**
     * With tickets left, ConfirmDialog's cancel action calls requestSignMoneyCard with type 2 and
     * its main action opens the sign page. While one dialog exists, later calls reuse it with the
     * entry and type it was first built with. With no tickets, the sign page opens directly.
     */
    private void showSignDialog(SignHongbaoEntity entity, String type) {
        if (ticketNum > 0) {
            if (ticketDialog == null) {
                ticketDialog = new ConfirmDialog(mActivity, Gravity.CENTER, new ActionListener() {
                    @Override
                    public void onCancelAction() {
                        ticketDialog = null;
                        requestSignMoneyCard(entity, 2);
                    }

                    @Override
                    public void onAction() {
                        ActivityNavigator.openTaskSign(mActivity, type, entity);
                        ticketDialog = null;
                    }
                }, ticketNum);
            }
            if (!mActivity.isFinishing() && !ticketDialog.isShowing()) ticketDialog.show();
            ticketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ticketDialog = null;
                }
            });
        } else {
            ActivityNavigator.openTaskSign(mActivity, type, entity);
        }
    }

    /**
     * The cancel action broadcasts "com.belnelin.huluz.action_to_main"; the field is cleared on
     * dismiss so the next success builds a new dialog.
     */
    private void showFirstSignSuccessDialog(float money, int cashProcess) {
        if (firstSignDialog == null) {
            firstSignDialog = new WithdrawResultDialog(mActivity, money, cashProcess, new ActionListener() {
                @Override
                public void onCancelAction() {
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_main"));
                }

                @Override
                public void onAction() {

                }
            });
        }
        if (!mActivity.isFinishing() && !firstSignDialog.isShowing()){
            Logger.error("打印首次签到成功弹框显示","打印首次签到成功弹框显示");
            firstSignDialog.show();
        }
        firstSignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                firstSignDialog = null;
            }
        });

    }

    /**
     * Package-private so FiveDialogCloseListener can call it. Each call builds a new TaskDialog
     * and replaces the field. Its cancel action posts a give-up request for the packet id and
     * refreshes on success.
     */
    final void showGiveUpDialog(SignHongbaoEntity entity) {
        giveUpDialog = new TaskDialog(mActivity, Gravity.CENTER, new ActionListener() {
            @Override
            public void onCancelAction() {
                showLoading(mActivity);
                HttpHelper.sendRequest(new RGetSignFiveGiveUpDialogRequest(entity.id), new JsonResponseHandler(mActivity, BaseResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                onRefresh();
                            } else {
                                ToastUtil2.showNonEmptyMessage(mActivity, result.msg);
                            }
                        }
                    }
                });
            }

            @Override
            public void onAction() {

            }
        }, null, entity.id);
        if (!mActivity.isFinishing() && !giveUpDialog.isShowing()) giveUpDialog.show();
        giveUpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                giveUpDialog = null;
            }
        });

    }

    /**
     * The loading indicator shown here is hidden by FiveSignDialogCallback.onFinish.
     */
    private void requestFiveSignDialog(SignHongbaoEntity entity) {
        showLoading(mActivity);
        HttpHelper.sendRequest(new RGetSignFiveDialogRequest(),new FiveSignDialogCallback(this, mActivity, SignFiveDialogResult.class,entity));
    }

    /**
     * Status 1 is today's sign. Status 2 needs a known signCount: 0 opens the video dialog, and a
     * positive count goes to loadSignExtraCondition. Status 4 asks the server about the five-sign
     * reward. 3, -1, and 0 on day 16 only show a toast; any other value does nothing.
     */
    @Override
    public void onItemClick(Object item, int position) {//具体签到点击
        SignHongbaoEntity entity = (SignHongbaoEntity) item;
        currentSign = entity;
        if (entity.signStatus == 1) {
            handleTodaySign(entity);
        } else if (entity.signStatus == 2) {
            if (signCount == -1) {
                ToastUtil2.showNonEmptyMessage(mActivity, "数据异常，请下拉刷新重试");
                return;
            }
            if (signCount == 0) {
                showSignVideoDialog();
            } else {
                loadSignExtraCondition(entity);
            }
        } else if (entity.signStatus == 4) {
            requestFiveSignDialog(entity);
        } else if (entity.signStatus == 3) {
            ToastUtil2.showNonEmptyMessage(mActivity, "请先完成15天签到，再来领取5元额外奖励");
        }else if (entity.signStatus == -1) {
            ToastUtil2.showNonEmptyMessage(mActivity, "明日将开启新一轮签到，继续加油哦～");
        } else if (entity.signStatus == 0){
            if (entity.day == 16){
                ToastUtil2.showNonEmptyMessage(mActivity, "明日将开启新一轮签到，继续加油哦～");
            }
        }


    }

    /**
     * Needs a loaded packet list, or nothing is shown. Moving past the guide stores its flag and
     * calls handleTodaySign for every entry labelled "今天".
     */
    public void showAccountGuide() {
        if (signHongbaos != null && signHongbaos.size() > 0){
            GuideManager.getInstance().showSignGuide(mActivity, signHongbaos.get(0).money, recyclerView, new GuideListener() {
                @Override
                public void onGuideShow(com.app.hubert.guide.core.Controller guide) {
                }

                @Override
                public void onGuideStep(int step) {
                }

                @Override
                public void onGuideNext() {
                    YdApplication.getInstance().saveBoolean("account_guide_commen_sign", true);
                    for (int i = 0; i < signHongbaos.size(); i++) {
                        SignHongbaoEntity hongbaoEntity = signHongbaos.get(i);
                        if (hongbaoEntity.showDay.equals("今天")){
                            handleTodaySign(hongbaoEntity);
                        }
                    }
                }
            });
        }
    }
}
