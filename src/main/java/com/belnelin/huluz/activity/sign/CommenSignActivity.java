/*
 * Runs the daily sign-in page, which shows a four-column grid of sign entries, today's task count,
 * the total money, a scrolling feed of recent sign-ins and the user's card count. onRefresh starts
 * the grid request and the daily-task config lookup. When the grid request finishes it always
 * chains the card-count request, and that request sets isSign and may show a first-time guide.
 * Tapping a grid entry routes it by its status. If the user has not signed yet, they must watch
 * numSize ad videos, and a broadcast receiver checks the stored watch count before the sign
 * request is sent.
 */
package com.belnelin.huluz.activity.sign;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.CallBackBack;
import com.belnelin.huluz.activity.callback.CallBackBackList;
import com.belnelin.huluz.activity.callback.DialogCallBack;
import com.belnelin.huluz.activity.callback.ItemCallBack;
import com.belnelin.huluz.activity.dialog.NewPeopleTaskWebDialog;
import com.belnelin.huluz.activity.dialog.SignCardDialog;
import com.belnelin.huluz.activity.dialog.SignIntiveDialog;
import com.belnelin.huluz.activity.dialog.SignOneVideoDialog;
import com.belnelin.huluz.adapter.sign.SignHongbaoApadter;
import com.belnelin.huluz.adapter.sign.SignNewsAdapter;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.sign.SignHongbaoEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.sign.RGetSignHongbaoRequest;
import com.belnelin.huluz.http.request.sign.RGetSignOneRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.sign.SignCardNumResult;
import com.belnelin.huluz.http.result.sign.SignHongbaoResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.manager.UMeventStatistics;
import com.belnelin.huluz.util.HttpHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

public class CommenSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,ItemCallBack {

    private TitleView mTitleView;
    private RecyclerView mRvSign;
    private LinearLayout llBanner;
    private VerticalBannerView mNewsView;
    /**
     * Guards start() so the vertical banner is started once, even though each refresh may hand it
     * new data.
     */
    private boolean mNewsRunning = false;
    private SignNewsAdapter mNewsdapter;
    private SignHongbaoApadter mHongbaoAdapter;
    private TextView tvTips,tvMoney,tvFuhao,tvNumber,tvCardNum;
    private SimpleDraweeView imgUser;
    private LinearLayout llRv,llGuize,llUser,llTop;
    /**
     * Read from the intent extra, defaulting to 0. A value of -1 records a one-time analytics
     * event, suppresses the invite dialog, picks dialog variant 4 instead of 2 after signing, and
     * sends a broadcast in onDestroy.
     */
    private int fromIndex;

    /**
     * Holds the last non-empty taskSigns list from the server. When the guide is removed, it is
     * searched for today's entry.
     */
    private List<SignHongbaoEntity> list;
    /**
     * Keeps the guide to one showing per activity instance, because the card-count request that
     * triggers it runs again on every refresh.
     */
    private boolean isShowGuide;
    private SignIntiveDialog signIntiveDialog;

    private ImageView dailyImg;
    /**
     * The entry tapped for a first sign, kept so the broadcast receiver can submit it after the
     * required videos are watched.
     */
    private SignHongbaoEntity signHongbaoEntity;
    /**
     * True only when the card-count response has sign > 0; every failure path sets it to false. It
     * decides whether a tap goes to the card/make-up flow or the video flow, and whether back
     * press offers videos.
     */
    private boolean isSign;
    private int cardNum;
    private SignCardDialog signCardDialog;


    private SignOneVideoDialog signOneDialog;
    /**
     * Number of videos required before a first sign. It starts at 1 and is replaced by the
     * "signFirst_videoTimes" config, falling back to 1 when that value is not numeric.
     */
    private int numSize = 1;


    /**
     * Registers the receiver before the layout is set, clears the pending reward-dialog flag, and
     * then loads ads and data. Finally, at most once per calendar day, it shows an invite dialog
     * driven by the "inviteActivity02" config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_to_sign_one_video");
        intentFilter.addAction("com.belnelin.huluz.action_to_sign_success");
        registerReceiver(mRefreshBroadcastReceiver,intentFilter);
        setContentView(R.layout.activity_commen_sign);
        // Cleared on creation so that onResume only shows the reward dialog when the flag is set
        // during this activity's lifetime.
        YdApplication.getInstance().saveBoolean("signCommenChoujinagRewardDialog", false);
        fromIndex = getIntent().getIntExtra("com.belnelin.huluz.key_data",0);
        if (fromIndex == -1){
            if (!YdApplication.getInstance().getBoolean("sp_commen_sign_from_to_new_task", false)){
                YdApplication.getInstance().saveBoolean("sp_commen_sign_from_to_new_task", true);
                MobclickAgent.onEvent(mActivity,"sp_commen_sign_from_to_new_task");
            }
        }
        initUI();

        // The ad type is assigned before the inherited ad setup calls so that they run with type
        // 2.
        adType = 2;
        initAdAppId();
        loadAdInfo();
        // Loads at once; initUI has already put the swipe indicator into the refreshing state.
        onRefresh();
        getConfig("inviteActivity02", new CallBackBack() {
            @Override
            public void callback() {

            }

            @Override
            public void callback(String data) {
                if (StringUtil.isNotEmpty(data)){
                    // The invite dialog needs non-empty config data and an entry that did not come
                    // from the new-task flow (fromIndex -1).
                    if (fromIndex != -1) {
                        String dialogTime = mYdApplication.getString("sp_sign_dialog");
                        String currentTime = YdTimeUtil.getDateStrFromLong(System.currentTimeMillis());
                        // Compares date strings. If the stored date equals today's, for example
                        // both are the same day string, the dialog is skipped; otherwise today is
                        // saved and the dialog is shown.
                        if (TextUtils.isEmpty(dialogTime) || !currentTime.equals(dialogTime)) {
                            mYdApplication.saveString("sp_sign_dialog", currentTime);
                            // The reference is never cleared here, so the invite dialog is built
                            // and shown at most once per activity instance.
                            if (signIntiveDialog == null) {
                                signIntiveDialog = new SignIntiveDialog(mActivity, Gravity.CENTER, new DialogCallBack() {
                                    @Override
                                    public void callYes() {
                                    GotoManager.toWebview(mActivity,"http://static.app.example/signup/inviteActivity.html","赚一万");
                                    }

                                    @Override
                                    public void callNo() {

                                    }
                                },data);
                                signIntiveDialog.show();
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Marks the page as stale so that returning from any page opened here reloads all the data.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRefresh =true;
    }

    private boolean isRefresh;


    @Override
    protected void onResume() {
        super.onResume();
        // isRefresh starts false, so the first onResume after onCreate does not repeat the load
        // onCreate already started.
        if (isRefresh){
            Logger.error("aaa签到","shauxinl");
            isRefresh = false;
            onRefresh();
        }
        if (YdApplication.getInstance().getBoolean("signCommenChoujinagRewardDialog", false)) {
            showSignCommenChoujinagRewardDialog();
        }
    }

    /**
     * Binds the views and click targets, renders the tips text with clickable links, styles the
     * money labels, pads the header below the status bar, and sets up the four-column grid. It
     * closes the page when no user info is stored.
     */
    @Override
    protected void initUI() {
        super.initUI();
        dailyImg = findViewById(R.id.img_daily);
        dailyImg.setOnClickListener(this);

        findViewById(R.id.ll_sign_card).setOnClickListener(this);
        findViewById(R.id.ll_task_num).setOnClickListener(this);

        tvCardNum = findViewById(R.id.tv_card_num);
        llGuize = findViewById(R.id.ll_guize);
        llBanner = findViewById(R.id.ll_banner);
        llRv = findViewById(R.id.ll_rv);
        llTop = findViewById(R.id.ll_top);
        llUser = findViewById(R.id.ll_user);
        llUser.setOnClickListener(this);
        mRvSign = findViewById(R.id.rv_sign);
        mNewsView = findViewById(R.id.v_news);
        mSwipe = findViewById(R.id.lay_refresh);
        mSwipe.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        mSwipe.setOnRefreshListener(this);
        mSwipe.setRefreshing(true);

        tvTips = findViewById(R.id.tv_tips);
        tvTips.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        imgUser = findViewById(R.id.img_user);
        // Each link URL in the tips text is parsed as a JumpEntity JSON object and passed to
        // GotoManager.Jump. Returning true marks the click as handled.
        RichText.from(StringUtil.decode(CommManager.getConfigItem("signTips"))).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                GotoManager.Jump(mActivity, entity, "");
                return true;
            }
        }).into(tvTips);


        tvMoney = findViewById(R.id.tv_money);
        tvFuhao = findViewById(R.id.tv_fuhao);
        CommManager.setNumTypeBold(mActivity, tvMoney);
        CommManager.setNumTypeBold(mActivity, tvFuhao);
        tvFuhao.setText("¥");
        tvNumber = findViewById(R.id.tv_number);
        tvNumber.getPaint().setAntiAlias(true);
        // setFlags replaces every existing paint flag, so anti-aliasing is included here along
        // with the underline.
        tvNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Top padding is 15dp plus the status bar height, so the header clears the status bar
        // behind the transparent title view.
        llTop.setPadding(0, SystemUtil.dp2px(mActivity, 15)+ SystemUtil.getStatusBarHeight(mActivity),0,0);
        mTitleView = findViewById(R.id.v_title);
        mTitleView.setTitle("");
        mTitleView.setDrak1(getResources().getColor(R.color.trans));
        mTitleView.setTransStyle();
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                CommenSignActivity.this.onBackPressed();
            }
        });
        int screenWidth = SystemUtil.getScreenWidthDp(this);

        CommManager.setOnLineImg(this, (SimpleDraweeView) findViewById(R.id.img_bg), screenWidth, CommManager.getConfigItem("qiandaoBg"));

        mHongbaoAdapter = new SignHongbaoApadter(mActivity);
        mHongbaoAdapter.setItemCallBack(this);
        GridLayoutManager manager = new GridLayoutManager(mActivity,4);
        mRvSign.setLayoutManager(manager);
        mRvSign.setAdapter(mHongbaoAdapter);

        if (YdApplication.getInstance().getUserInfo() != null){
            ImageShowder.show(imgUser, Uri.parse(YdApplication.getInstance().getUserInfo().faceUrl));
        }else {
            // finish() only schedules closing, so onCreate still goes on to the ad and refresh
            // calls after initUI returns.
            finish();
        }


    }

    /**
     * Sets the pending request count to 2 before starting the loads. checkSwipeFinish is called
     * from the grid and card-count handlers, not from the daily-image lookup.
     */
    @Override
    public void onRefresh() {
        mTotalRequst = 2;
        getHongbaoData();
        getDailyImg();
    }

    /**
     * Shows the daily-task shortcut only when the "toDayDailyTask" config is JSON whose "open"
     * field is true. A failed lookup hides the shortcut, and an empty result leaves its visibility
     * unchanged.
     */
    private void getDailyImg() {
        CommManager.getConfigList(mActivity, new String[]{"toDayDailyTask"}, new CallBackBackList() {
            @Override
            public void callback() {
                dailyImg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void callback(List<String> values) {
                if (values.size() > 0 && StringUtil.isNotEmpty(values.get(0))) {
                    JSONObject jsonObject = JSON.parseObject(values.get(0));
                    boolean open = jsonObject.getBoolean("open");
                    if (open){
                        dailyImg.setVisibility(View.VISIBLE);
                    }else {
                        dailyImg.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Loads the card (ticket) count and whether the user has signed today. When the user has not
     * signed, the guide has never been completed, and it has not been shown in this instance, the
     * guide is shown once loading ends.
     */
    private void getSignCardNum() {
        HttpHelper.sendRequest(new RGetSignCardNumRequest(), new YdAsyncHttpResponseHandler(mActivity, SignCardNumResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                SignCardNumResult result = (SignCardNumResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null){
                    cardNum = result.data.ticket;
                    if (result.data.sign > 0){
                        isSign = true;
                    }else {
                        isSign = false;
                    }
                    tvCardNum.setText(""+cardNum);
                }else {
                    isSign =false;
                    tvCardNum.setText("0");
                }
            }

            @Override
            public void onAError() {
                super.onAError();
                isSign =false;
                tvCardNum.setText("0");
            }

            @Override
            public void onAFinish() {
                checkSwipeFinish();
                if (!isSign ){
                    // The persisted "account_guide_commen_sign" flag is set when the guide is
                    // removed, so the guide is shown across launches until it has been dismissed
                    // once.
                    if (YdApplication.getInstance().getBoolean("account_guide_commen_sign", false) == false && !isShowGuide) {
                        isShowGuide = true;
                        setGuide();
                    }
                }
            }
        });
    }

    /**
     * Fills the header, the grid and the news feed from the sign data. The grid is replaced only
     * when taskSigns is non-empty, so an empty list keeps the previous entries. On failure only
     * the rules section is made visible.
     */
    private void getHongbaoData() {
        HttpHelper.sendRequest(new RGetSignHongbaoRequest(), new YdAsyncHttpResponseHandler(mActivity, SignHongbaoResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                SignHongbaoResult result = (SignHongbaoResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null){
                    llBanner.setVisibility(View.VISIBLE);
                    llGuize.setVisibility(View.VISIBLE);
                    llRv.setVisibility(View.VISIBLE);
                    tvNumber.setText(""+result.data.todayTask);
                    tvMoney.setText(StringUtil.splitNumber(result.data.totalMoney,2));
                    if (result.data.taskSigns != null && result.data.taskSigns.size() > 0){
                        mHongbaoAdapter.setCleanAnim();
                        mHongbaoAdapter.setDatasAndRefreshView(result.data.taskSigns);
                        list = result.data.taskSigns;
                    }
                    if (result.data.recentSign != null && result.data.recentSign.size() > 0) {
                        // The news adapter is created on the first load and updated with setData
                        // after that, so the banner keeps a single adapter.
                        if (mNewsdapter == null) {
                            mNewsdapter = new SignNewsAdapter(mActivity, result.data.recentSign);
                            mNewsView.setAdapter(mNewsdapter);
                        }else {
                            mNewsdapter.setData(result.data.recentSign);
                        }
                        if (!mNewsRunning){
                            mNewsRunning = true;
                            mNewsView.start();
                        }
                    }


                }else {
                    llGuize.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAError() {
                super.onAError();
                llGuize.setVisibility(View.VISIBLE);
            }

            // Runs after success or error, so the card count is always requested after the grid
            // data and never alongside it.
            @Override
            public void onAFinish() {
                checkSwipeFinish();
                getSignCardNum();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_daily:
                GotoManager.toTodayTaskAcitivty(mActivity,1);
                break;
            case R.id.ll_sign_card:
                GotoManager.toCardTicketActivity(mActivity,0);
                break;
            case R.id.ll_task_num:
                GotoManager.toMyTaskRecordActivity(mActivity);
                break;
            case R.id.ll_user:
                GotoManager.toMy(mActivity);
                break;
        }
    }

    /**
     * Routes a tapped entry by signStatus. Status 1 starts the sign flow, 2 and 4 call
     * getSignMoney with 2 and 1, 3 shows a toast about the 15-day requirement, and any other value
     * is ignored.
     */
    @Override
    public void itemOnClickCallback(Object itemData, int index) {
        SignHongbaoEntity entity = (SignHongbaoEntity) itemData;
        if (entity.signStatus == 1){
            getSignOneNum(entity);
        }else  if (entity.signStatus == 2){
            getSignMoney(entity,2);
        }else  if (entity.signStatus == 4){
            getSignMoney(entity,1);
        }else  if (entity.signStatus == 3){
            MiscUtil.toastShortShow(mActivity,"请先完成15天签到，再来领取5元额外奖励");
        }

    }

    /**
     * When cards are available, a dialog offers to use one (getSignCardMoney with 2) or to open
     * the task page with the given label. Without cards, the task page opens directly.
     */
    private void setCardStatus(SignHongbaoEntity entity,String type) {
        if (cardNum >0){
            // The dialog is built with the card count at creation time. Both callbacks null the
            // reference, so the next tap rebuilds it with the current cardNum.
            if (signCardDialog == null) {
                signCardDialog = new SignCardDialog(mActivity, Gravity.CENTER, new DialogCallBack() {
                    @Override
                    public void callYes() {
                        if (signCardDialog != null) {
                            signCardDialog = null;
                        }
                        getSignCardMoney(entity,2);
                    }

                    @Override
                    public void callNo() {
                        GotoManager.toTaskSign(mActivity, type, entity);
                        signCardDialog = null;
                    }
                },cardNum);
            }
            if (!signCardDialog.isShowing()) {
                signCardDialog.show();
            }
        }else {
            GotoManager.toTaskSign(mActivity,type,entity);
        }
    }

    /**
     * Remembers the entry for the receiver. When the user has already signed, it goes to the card
     * flow with "签到" for today's entry and "补签" for any other day. When the user has not signed,
     * it reads the required video count from config before showing the video dialog.
     */
    private void getSignOneNum(SignHongbaoEntity entity) {
        signHongbaoEntity = entity;
        if (isSign){
            if (signHongbaoEntity.showDay.equals("今天")){
                setCardStatus(signHongbaoEntity, "签到");
            }else {
                setCardStatus(signHongbaoEntity, "补签");
            }
        }else {
            UMeventStatistics.setUmevent(mActivity, "sp_sign_one");
            CommManager.getConfigList(mActivity, new String[]{"signFirst_videoTimes"}, new CallBackBackList() {
                @Override
                public void callback() {
                    showSignOneDialog(numSize);
                }

                @Override
                public void callback(List<String> values) {
                    // For example, a value of "3" sets numSize to 3 and the dialog asks for three
                    // videos. A non-numeric value falls back to 1, and an empty value shows no
                    // dialog.
                    if (StringUtil.isNotEmpty(values.get(0))) {
                        try {
                            numSize =Integer.valueOf(values.get(0));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            numSize = 1;
                        }
                        showSignOneDialog(numSize);
                    }

                }
            });
        }
    }

    /**
     * Shows the first-sign video dialog. Confirming logs an event and plays an ad video through
     * the inherited showAdVideo.
     */
    private void showSignOneDialog(int size) {
        if (signOneDialog == null) {
            signOneDialog = new SignOneVideoDialog(mActivity, Gravity.CENTER, new DialogCallBack() {
                @Override
                public void callYes() {
                    UMeventStatistics.setUmevent(mActivity,"sp_sign_one_video");
                    showAdVideo();
                }

                @Override
                public void callNo() {
                }
            },size);
        }
        // Clearing the reference on dismiss makes the next call build a new dialog with the
        // current size, instead of reusing one built with an older numSize.
        signOneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                signOneDialog = null;
            }
        });
        signOneDialog.show();
    }

    /**
     * Handles only the video action, even though the success action is also registered. It
     * compares the watched-video count in app preferences with numSize. For example, with numSize
     * 3 and a count of 1 it reopens the dialog, and with a count of 3 it submits the remembered
     * entry.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            Logger.error("onReceive", "" + i.getAction());
            if (i.getAction().equals("com.belnelin.huluz.action_to_sign_one_video")){
                int signOneVideoNum = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
                if (signOneVideoNum >= numSize) {
                    if (signHongbaoEntity != null) {
                        getSignOneNumVideo(signHongbaoEntity);
                    }
                }else {

                    showSignOneDialog(numSize);
                }
            }
        }
    };

    /**
     * Sends the new-task broadcast only for entries from that flow, then unregisters the receiver
     * that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        if (fromIndex == -1) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_msg_new_task_cask"));
        }
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
        if (signCardDialog != null) {
            signCardDialog = null;
        }

    }

    /**
     * Submits the first sign for the entry's id while a loading dialog is shown. On success it
     * opens the sign dialog with variant 4 when fromIndex is -1 and 2 otherwise. A server failure
     * shows the server's message, and a null result shows a generic failure toast.
     */
    private void getSignOneNumVideo(SignHongbaoEntity entity) {
        showLoadingDialog(mActivity);
        HttpHelper.sendRequest(new RGetSignOneRequest(entity.id), new YdAsyncHttpResponseHandler(mActivity, SignHongbaoResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                SignHongbaoResult signHongbaoResult = (SignHongbaoResult) baseResult;
                if (signHongbaoResult != null) {
                    if (signHongbaoResult.isSuccess()) {
                        UMeventStatistics.setUmeventNum(mActivity, "sp_sign_one_video_success");
                        if (fromIndex == -1) {
                            showCommenSignDialog(entity,4,null,null);
                        }else {
                            showCommenSignDialog(entity,2,null,null);
                        }
                    } else {
                        MiscUtil.toastShortShow(mActivity, signHongbaoResult.msg);
                    }
                } else {
                    MiscUtil.toastShortShow(mActivity, "签到失败");
                }
            }

            @Override
            public void onAError() {
                super.onAError();
            }

            // Dismisses the loading dialog after success or error alike.
            @Override
            public void onAFinish() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Shows a one-page overlay guide. alwaysShow(true) lets the persisted preference flag, not the
     * guide library, decide whether it appears again. Removing the guide saves that flag and
     * starts the sign flow for today's entry.
     */
    public  void setGuide() {
        NewbieGuide.with(mActivity)
                .setLabel("signPageOne")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Logger.error(pageKey, "NewbieGuide onShowed: ");

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Logger.error(pageKey, "NewbieGuide  onRemoved: ");
                        YdApplication.getInstance().saveBoolean("account_guide_commen_sign", true);
                        if (list != null && list.size() > 0){
                            for (int i = 0; i < list.size(); i++) {
                                // Every entry labelled "今天" is passed to getSignOneNum. The server
                                // list normally has one such entry, which opens the sign dialog
                                // for it.
                                if (list.get(i).showDay.equals("今天")){
                                    getSignOneNum(list.get(i));
                                }
                            }
                        }

                    }
                }).setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int page) {

            }
        }).alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_commen_sign)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                FrameLayout frameLayout = view.findViewById(R.id.layout);
                                LinearLayout linearLayout = view.findViewById(R.id.reLayout);
                                int width = SystemUtil.getScreenWidthPx(mActivity);
                                // The highlight box keeps a 375:129 ratio to the screen width. For
                                // example, 1080 px wide gives 1080*129/375 = 371 px high after
                                // integer division.
                                int height = width * 129 / 375;
                                SystemUtil.setViewSizePx(mActivity, linearLayout, width, height);

                                int[] location = new int[2];
                                mRvSign.getLocationOnScreen(location);

                                // Pads the overlay so its content starts 18dp above the grid's
                                // on-screen top, which lines the guide up with the grid.
                                frameLayout.setPadding(0, location[1]-SystemUtil.dp2px(mActivity,18), 0, 0);
                            }
                        })
                )
                .show();


    }

    /**
     * When the user has not signed and has watched fewer videos than numSize, back press shows a
     * dialog: confirming plays another video and declining closes the page. In every other case
     * the page closes with finish() rather than super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        if (!isSign) {
        int  signOneVideoNum = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
            if (signOneVideoNum <numSize){
                if (newPeopleTaskWebDialog == null) {
                    newPeopleTaskWebDialog = new NewPeopleTaskWebDialog(mActivity, Gravity.CENTER, new DialogCallBack() {
                        @Override
                        public void callYes() {
                            showAdVideo();
                        }

                        @Override
                        public void callNo() {
                            finish();
                        }
                    },numSize);
                }

                // The reference is cleared on dismiss, so each back press builds a new dialog with
                // the current numSize.
                newPeopleTaskWebDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        newPeopleTaskWebDialog = null;
                    }
                });
                newPeopleTaskWebDialog.show();

            } else {
                finish();
            }
        } else{
            finish();
        }
    }

    private NewPeopleTaskWebDialog newPeopleTaskWebDialog;


}
