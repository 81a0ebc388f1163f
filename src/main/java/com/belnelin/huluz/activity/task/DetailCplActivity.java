/*
 * Shows the detail page of one trial-play game task, chosen by intent extras, and lets the user
 * bind a phone number, fetch their game account and claim step rewards. Granting permissions calls
 * onRefresh, which runs a status check and then loads the task detail and the strategy guide list.
 * When the task detail request finishes, it loads the reward config, and renderRewardLists spreads
 * that config over three tabs: experience, recharge and ranking. Several fields drive
 * refreshRewardPanel: tabIndex, accountReady, hasExpReward, rewardTotal, and a per-task fold flag
 * saved under statusKey. Tab switches, fold toggles, resumes and the account broadcast all call
 * refreshRewardPanel. A successful reward claim shows a result dialog and runs onRefresh again one
 * second later.
 */
package com.belnelin.huluz.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.TaskCardTicketListener;
import com.belnelin.huluz.activity.dialog.AutoDismissDialog;
import com.belnelin.huluz.activity.dialog.CplRewardDialog;
import com.belnelin.huluz.activity.dialog.SubsidyDialog;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.dialog.TicketRewardDialog;
import com.belnelin.huluz.activity.dialog.TrialInfoDialog;
import com.belnelin.huluz.adapter.task.RushRewardAdapter;
import com.belnelin.huluz.adapter.task.TaskCplRewardAdapter;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.RushRewardEntity;
import com.belnelin.huluz.entity.task.TaskCplCardTicketEntity;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.RGetTaskCplDetailFenshuRequest;
import com.belnelin.huluz.http.request.RGetTaskCplDetailGonglueRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCplTaskRequest;
import com.belnelin.huluz.http.request.ad.RTaskCplBindPhoneRequest;
import com.belnelin.huluz.http.request.ad.RTaskCplEwaiRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;
import com.belnelin.huluz.http.result.task.TaskCplDetailGonglueResult;
import com.belnelin.huluz.http.result.task.TaskCplDetailResult;
import com.belnelin.huluz.http.result.task.TaskCplRewardResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.ScrollNestScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-refresh, permission grant, reward claim and subsidy claim all go through onRefresh, so
 * each reload follows the same status-check-first path.
 */
public class DetailCplActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the key_data intent extra, defaulting to 0. It also forms statusKey and, as a
     * string, the preference key that stores when the daily hint dialog was last shown.
     */
    private int taskId;
    private MyDragView floatView;
    private TextView typeNameView;
    /**
     * headerHeight is set to the status bar height in initViews and marks the scroll offset where
     * the title bar becomes opaque. refreshMode is set to 4 by onRefresh.
     */
    private int headerHeight, refreshMode;
    /**
     * titleOpaque stops the opaque title style from being reapplied on every scroll event past the
     * header. hintChecked limits showGonglueIfNeeded to one real check per activity instance.
     */
    private boolean titleOpaque, hintChecked;
    private ImageView floatImage;
    /**
     * Marks the game account as known when the task broadcast arrives, locks phone editing, and
     * redraws the fold panel.
     */
    private BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("onReceive", "" + intent.getAction());
            // The action string equals the only action added to the filter in onCreate.
            if (intent.getAction().equals("com.belnelin.huluz.action_task_cpl")) {
                accountReady = true;
                disablePhoneEditing();
                // Before loadRewardConfig succeeds the panel is not redrawn here;
                // renderRewardLists redraws it itself once the card tickets arrive.
                if (rewardData != null) {
                    refreshRewardPanel();
                }
            }
        }
    };
    /**
     * One-shot flag set when the daily hint dialog is shown. It makes the next onResume return
     * before refreshing the button and panel.
     */
    private boolean skipNextResume;
    private TaskEntity taskData;
    /**
     * Preference key of the form taskId plus "status", e.g. "12status" for task 12. It holds
     * whether completed experience rows are folded away; a missing value reads as true, i.e.
     * folded.
     */
    private String statusKey;
    /**
     * Stays null until the guide request returns a non-empty list; every caller then opens the
     * strategy page with null instead.
     */
    private List<TaskCplGonglueEntity> gonglueList;
    private int taskType;
    private TextView getAccountButton;
    private TextView editPhoneButton;
    private TextView bindPhoneButton;
    private TextView accountMsgView;
    private LinearLayout accountPanel;
    private LinearLayout phoneLayout;
    private LinearLayout gonglueButton;
    private ScrollNestScrollView scrollView;
    private SubsidyDialog subsidyDialog;
    private RelativeLayout topRewardTab;
    private TextView topTabText;
    private TextView expTabText;
    private TextView rechargeTabText;
    private LinearLayout topPanel;
    /**
     * Set when guide step 1 opens the strategy page. onResume clears it and runs
     * showGonglueIfNeeded, so the daily hint appears only after the user comes back.
     */
    public boolean gonglueShown;
    private LinearLayout msgPanel;
    private TextView importantTipView;
    private TextView tipMsgView;
    private View divider;
    private EditText phoneInput;
    /**
     * Last reward config returned by loadRewardConfig. Its lists are changed in place by
     * renderRewardLists (pos, cardMoney, viewType).
     */
    private TaskCplRewardTypeEntity rewardData;
    public TaskDownloader taskController;
    private RecyclerView expRecycler;
    private RecyclerView rechargeRecycler;
    private RecyclerView topRecycler;
    private TaskCplRewardAdapter expAdapter;
    private TaskCplRewardAdapter rechargeAdapter;
    private RushRewardAdapter topAdapter;
    /**
     * Completed experience rows that come before the first unfinished row. They are hidden while
     * folded and prepended to the adapter when expanded.
     */
    private List<TaskCplRewardEntity> foldedRewardList;
    /**
     * Experience rows from the first unfinished row onward, plus any completed rows after it. This
     * is what the adapter shows while folded.
     */
    private List<TaskCplRewardEntity> expDisplayList;
    private LinearLayout foldPanel;
    private LinearLayout rewardFooter;
    /**
     * Working copy of the fold flag. It is reread from preferences under statusKey before each
     * use.
     */
    private boolean rewardCollapsed;
    /**
     * Sum of the reward of every experience row with status 1, shown in the fold footer.
     */
    private float rewardTotal;
    private TextView foldHintView;
    private TextView foldToggleText;
    private TextView rewardSumText;
    private LinearLayout expandButton;
    private ImageView foldArrow;
    private ImageView msgToggleIcon;
    private RelativeLayout msgToggleContainer;
    private RelativeLayout expTab;
    private RelativeLayout rechargeTab;
    private LinearLayout rightPanel;
    private SimpleDraweeView chongdingTipImage;

    /**
     * Becomes true once a completed row is found before any unfinished one. It is cleared only
     * when the experience list comes back empty.
     */
    private boolean hasExpReward;
    /**
     * Last experience row tapped. Its clickTime and clickCount live on the entity itself, so a
     * refresh that delivers new entities starts the count over.
     */
    private TaskCplRewardEntity pendingExpEntity;
    private TaskCplRewardEntity lastRechargeEntity;

    private TrialInfoDialog tipDialog;
    public AutoDismissDialog resultDialog;
    private CplRewardDialog rewardDialog;
    /**
     * True once account info is known, from refreshAccount or the broadcast. It hides the fold
     * panel on the recharge tab and replaces the hint with the reward footer on the experience
     * tab.
     */
    private boolean accountReady;
    private ImageView bannerImage;
    private int scrollY;
    /**
     * Ensures the guide button slides out only on the first scroll.
     */
    private boolean slideAnimPlayed;
    /**
     * Start time of the current account-refresh window. Requests on the same calendar day as this
     * time count toward the daily limit in refreshAccount.
     */
    private long lastRefreshTime;
    /**
     * Number of account requests finished in the current window. It is reset by onRefresh, by the
     * tip dialog's confirm and by a change of day.
     */
    private int accountRetryCount;
    private boolean accountRetryStarted;
    /**
     * Set in onPause so that onResume refreshes the button and panel only after a real pause, not
     * on the first resume after creation.
     */
    public boolean pausedFlag;
    /**
     * Selected tab: 0 experience, 1 recharge, 2 ranking. It is read by refreshRewardPanel and by
     * the tab reselection at the end of renderRewardLists.
     */
    public int tabIndex;
    /**
     * lastVoucherIndex is the highest index into the gold voucher list. voucherCursor is the next
     * voucher to hand out when the fixed map and the list are used together.
     */
    private int lastVoucherIndex;
    private int voucherCursor;
    /**
     * Whether the rich tip text under the message toggle is showing.
     */
    private boolean tipExpanded;
    /**
     * First config entry loaded for the floating button. It is handed unparsed to the jump handler
     * on click and stays null until the config loads.
     */
    private String jumpDataJson;
    private TextView accountTitleView;
    private TextView accountHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before any loading starts so a broadcast arriving during
        // loading is not missed. onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_task_cpl");
        registerReceiver(taskReceiver, intentFilter);
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        statusKey = taskId + "status";
        // taskType only picks the analytics event name in requestReward: 1 or 2 use the
        // dialog-activity event, anything else the plain one.
        taskType = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);

        setContentView(R.layout.activity_detail_cpl_2);
        // Both lists must exist before any reward config arrives, because renderRewardLists clears
        // and refills them rather than creating them.
        expDisplayList = new ArrayList<>();
        foldedRewardList = new ArrayList<>();
        initViews();
        // Runs last so every view and the task controller exist when the grant callback starts
        // loading data.
        checkPermissions();
    }

    /**
     * Asks for phone state and storage access. Granting both starts the first load, while denial
     * closes the page, so the page never loads data without them.
     */
    private void checkPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", android.Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 权限已授予，继续加载数据
                onRefresh();
            }

            @Override
            public void onDenied() {
                // 权限被拒绝，关闭页面
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Recorded so that onResume knows the activity really went to the background.
        super.onPause();
        pausedFlag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the flag set when the guide opened the strategy page. The flag is cleared first
        // so the hint check is not repeated on later resumes.
        if (gonglueShown) {
            gonglueShown = false;
            showGonglueIfNeeded();
        }
        // When skipped, pausedFlag is left set, so the resume after that still refreshes the
        // button and panel.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // Coming back from another screen can change download or install state, so the task
        // controller's button and the fold panel are recomputed.
        if (pausedFlag) {
            pausedFlag = false;
            taskController.refreshButtonState();
            refreshRewardPanel();
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate. The download owned by the task controller is
        // cancelled before the activity goes away.
        unregisterReceiver(taskReceiver);
        taskController.cancelDownload();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();

        divider = findViewById(R.id.divider);
        msgPanel = findViewById(R.id.taskmessage);
        rewardFooter = findViewById(R.id.amount_layout);
        foldHintView = findViewById(R.id.amount_hint);
        foldToggleText = findViewById(R.id.view_more_gift);
        rewardSumText = findViewById(R.id.amount_num);

        // foldPanel is the fold container. Tapping it, or the view-more button, flips the same
        // persisted fold flag.
        foldPanel = findViewById(R.id.icon_imageview);
        foldPanel.setOnClickListener(this);
        expandButton = findViewById(R.id.view_more);
        expandButton.setOnClickListener(this);
        foldArrow = findViewById(R.id.arrow_image);
        accountTitleView=findViewById(R.id.account_hint);
        rightPanel = findViewById(R.id.right_layout);
        // The right panel replaces the guide button after the slide-out animation, and both open
        // the strategy page.
        rightPanel.setOnClickListener(this);

        gonglueButton = findViewById(R.id.check_gonglue);
        gonglueButton.setOnClickListener(this);
        editPhoneButton = findViewById(R.id.account_edit);
        // The edit link is drawn underlined. Clicking it unlocks the phone field (see onClick).
        TaskDialogHelper.getInstance().setUnderlineText(editPhoneButton);
        editPhoneButton.setOnClickListener(this);

        expRecycler = findViewById(R.id.exptabRecycleView);
        rechargeRecycler = findViewById(R.id.rechargetabRecyclerView);
        topRecycler = findViewById(R.id.paiheng_recyclerview);

        topPanel = findViewById(R.id.paiheng_layout);
        chongdingTipImage = findViewById(R.id.chongding_tip_image);
        // Banner width is the screen width minus 40dp, and height keeps a 335:75 ratio. E.g. a
        // 1080px screen at 3x density gives 1080 - 120 = 960 wide and 960 * 75 / 335 = 214 high
        // after integer division.
        int bannerWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dpToPx(activity, 40);
        int bannerHeight = bannerWidth * 75 / 335;
        ScreenUtil.setViewSize(activity, chongdingTipImage, bannerWidth, bannerHeight);
        // The tip banner opens the FAQ page, like the title bar's right button.
        chongdingTipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openFaq(activity);
            }
        });
        ImageLoader2.load(chongdingTipImage, Uri.parse("http://static.images.example/img/system/chongding_tips.png"));

        // All three lists share one setup: vertical layout, fixed size, and nested scrolling off
        // so the outer scroll view scrolls them as one page, plus the same grid divider.
        LinearLayoutManager expLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        expRecycler.setLayoutManager(expLayoutManager);
        expRecycler.setHasFixedSize(true);
        expRecycler.setNestedScrollingEnabled(false);
        expRecycler.addItemDecoration(new GridDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, R.drawable.divider_cpl_grid));
        // Taps go to onExpRewardClick, which treats a null entity as a subsidy claim rather than a
        // step reward.
        expAdapter = new TaskCplRewardAdapter(activity, entity -> onExpRewardClick(entity), 1);
        expRecycler.setAdapter(expAdapter);
        DefaultItemAnimator expAnimator = new DefaultItemAnimator();
        expRecycler.setItemAnimator(expAnimator);

        LinearLayoutManager rechargeLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rechargeRecycler.setLayoutManager(rechargeLayoutManager);
        rechargeRecycler.setHasFixedSize(true);
        rechargeRecycler.setNestedScrollingEnabled(false);
        rechargeRecycler.addItemDecoration(new GridDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, R.drawable.divider_cpl_grid));
        // Same adapter class as the experience list, built with mode 0 and routed to
        // onRechargeRewardClick.
        rechargeAdapter = new TaskCplRewardAdapter(activity, entity -> onRechargeRewardClick(entity), 0);
        rechargeRecycler.setAdapter(rechargeAdapter);

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        topRecycler.setLayoutManager(topLayoutManager);
        topRecycler.setHasFixedSize(true);
        topRecycler.setNestedScrollingEnabled(false);
        topRecycler.addItemDecoration(new GridDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, R.drawable.divider_cpl_grid));
        topAdapter = new RushRewardAdapter(activity);
        topRecycler.setAdapter(topAdapter);

        typeNameView = findViewById(R.id.type_name_view);
        tipMsgView = findViewById(R.id.tip_msg);
        // The rich tip text stays hidden until the message toggle expands it.
        tipMsgView.setVisibility(View.GONE);

        titleView = findViewById(R.id.title_view);
        titleView.setRightVisibility(true);
        titleView.setListener(() -> onBackPressed());
        titleView.setRight(view -> onServiceClick(view));
        // The title starts fully transparent over the banner; onScrollChanged raises its alpha as
        // the page scrolls.
        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();
        refreshLayout = findViewById(R.id.c_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);

        expTab = findViewById(R.id.tab_exptab);
        rechargeTab = findViewById(R.id.tab_rechangetab);
        topRewardTab = findViewById(R.id.tab_paiheng);
        expTab.setOnClickListener(this);
        rechargeTab.setOnClickListener(this);
        topRewardTab.setOnClickListener(this);

        msgToggleContainer = findViewById(R.id.message_layut);
        msgToggleIcon = findViewById(R.id.icon_image);
        msgToggleContainer.setOnClickListener(this);

        importantTipView = findViewById(R.id.confirm_task_imp_msg);
        importantTipView.setVisibility(View.GONE);

        progressView = findViewById(R.id.g_progress);
        progressView.setOnClickListener(this);
        accountMsgView = findViewById(R.id.show_account);
        getAccountButton = findViewById(R.id.get_account);
        getAccountButton.setOnClickListener(this);
        accountHint = findViewById(R.id.account_show_hint);
        bannerImage = findViewById(R.id.banner_layout_timeline);
        // The timeline banner spans the full screen width at a 375:135 ratio. E.g. 1080px wide
        // gives 1080 * 135 / 375 = 388 after integer division.
        int bannerImgWidth = ScreenUtil.getScreenWidth(activity);
        int bannerImgHeight = bannerImgWidth * 135 / 375;
        ScreenUtil.setViewSize(activity, bannerImage, bannerImgWidth, bannerImgHeight);

        accountPanel = findViewById(R.id.account_layout);
        // The account panel is padded by the status bar height plus 45dp so it starts below the
        // transparent title bar drawn over it.
        headerHeight = statusBarHeight;
        int paddingTop = headerHeight + ScreenUtil.dpToPx(activity, 45);
        accountPanel.setPadding(0, paddingTop, 0, 0);

        // The controller owns the progress button and writes account text into the two views
        // passed in. Its state is checked elsewhere to decide whether handleAction may run.
        taskController = new TaskDownloader(this, 0, progressView, accountMsgView,accountTitleView);
        // The progress button stays hidden until the task detail arrives and loadTaskDetail makes
        // it visible.
        taskController.setProgressVisibility(View.GONE);

        phoneLayout = findViewById(R.id.layout_task_detail_account);
        // Phone binding is shown only for tasks whose accountType is 2.
        phoneLayout.setVisibility(View.GONE);
        bindPhoneButton = findViewById(R.id.bt_save_phone);
        bindPhoneButton.setOnClickListener(this);
        bindPhoneButton.setSelected(false);
        phoneInput = findViewById(R.id.et_phone);
        scrollView = findViewById(R.id.nestedScrollView);

        expTabText = findViewById(R.id.tab_exptab_text);
        rechargeTabText = findViewById(R.id.tab_rechangetab_text);
        topTabText = findViewById(R.id.tab_paiheng_text);

        // Both scroll status callbacks are empty; scroll handling happens in the change listener
        // below.
        scrollView.setOnScrollStatusListener(new ScrollNestScrollView.ScrollStatusListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollEnd() {
            }
        });
        // The cast picks the support library's NestedScrollView listener type for the lambda.
        // Every offset is forwarded to onScrollChanged.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        initFloatView();
    }

    /**
     * Sets up the draggable floating button. Its last dragged position is saved and restored, and
     * its icon and jump target come from a remote config entry.
     */
    private void initFloatView() {
        floatView = findViewById(R.id.float_view);
        floatView.setOnClickListener(view -> openFloatJump(view));
        floatView.setScreen((top, left) -> {
            // The position is saved as "top|left", e.g. top 300 and left 20 become "300|20", and
            // restored by setViewPosition on the next visit.
            String hwPosFen = top + "|" + left;
            YdApplication.getInstance().saveString("sp_shangjinsai_pos_cpl", hwPosFen);//保存屏幕位置
        });
        String movePos = YdApplication.getInstance().getString("sp_shangjinsai_pos_cpl");
        if (StringUtil.isNotBlank(movePos)) {
            setViewPosition(movePos, floatView);
        }
        floatImage = findViewById(R.id.float_tip_image_cpl);
        // Only the first config entry is used. It holds both the icon list and the jump data
        // passed on click.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"page_game_shangjinsai"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> list) {
                jumpDataJson = list.get(0);
                try {
                    JumpDataEntity jumpDataEntity = com.alibaba.fastjson.JSON.parseObject(jumpDataJson, JumpDataEntity.class);
                    if (jumpDataEntity != null) {
                        if (StringUtil.isNotBlank(jumpDataEntity.aimIcon)) {
                            // aimIcon may list several comma-separated URLs, but only the first is
                            // loaded. A .gif ending switches Glide to animated decoding.
                            String[] icons = jumpDataEntity.aimIcon.split(",");
                            // The button is made visible only when an icon is configured. Without
                            // one it keeps whatever visibility the layout gave it.
                            floatView.setVisibility(View.VISIBLE);
                            if (!icons[0].endsWith(".gif")) {
                                Glide.with(activity).load(icons[0]).into(floatImage);
                            } else {
                                Glide.with(activity).asGif().load(icons[0]).into(floatImage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagsError() {
                // A failed config load hides the button entirely.
                floatView.setVisibility(View.GONE);
            }
        });
    }

    private void openFloatJump(View view) {
        // Passes the raw config text. If the config never loaded this is null.
        ActivityNavigator.handleJumpData(activity, jumpDataJson, "");
    }

    /**
     * Dismiss listener for the hint dialog. Clearing the field makes showRewardHintDialog build a
     * new dialog next time.
     */
    private void clearReceiverDialog(DialogInterface dialogInterface) {
        textListDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 16452 with RESULT_OK. A nonzero key_data extra continues the
        // task; a missing intent or a zero value closes the page.
        if (resultCode == RESULT_OK && requestCode == 16452) {
            if (data != null && data.getIntExtra("com.belnelin.huluz.key_data", 0) != 0) {
                // The action is skipped while the progress view reports progress or the controller
                // state is 2 or 4; otherwise handleAction runs once.
                if (progressView.getIsHasProgress() || taskController.getState() == 4
                        || taskController.getState() == 2) {
                    return;
                }
                taskController.handleAction();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drives the title bar from the scroll offset and triggers the one-time guide button slide-out
     * on the first scroll.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.scrollY = scrollY;
        if (!slideAnimPlayed) {
            Logger.error("开始滑动", "aaaaaaa");
            slideAnimPlayed = true;
            rightAnim(gonglueButton);
        }
        if (scrollY < headerHeight) {
            // Alpha grows linearly up to headerHeight. E.g. a header of 72px scrolled 36px gives
            // 36 * 255 / 72 = 127, about half opacity.
            int alpha = this.scrollY * 255 / headerHeight;
            // Clearing the flag lets the opaque style apply again the next time the offset passes
            // the header.
            titleOpaque = false;
            titleView.setDrakCpl(alpha, true);
            // White status bar text is applied on every scroll event inside the header range.
            ImmersionBar.with(activity).reset()
                    .flymeOSStatusBarFontColor(R.color.white)
                    .fullScreen(true)
                    .init();
        } else if (!titleOpaque) {
            // Past the header the title becomes fully opaque with dark status bar text, and this
            // runs only once until the user scrolls back into the header.
            titleOpaque = true;
            titleView.setDrakCpl(255, false);
            ImmersionBar.with(activity).reset()
                    .statusBarDarkFont(true, 0.5f)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .fullScreen(true)
                    .init();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared views first; this switch only covers page-specific ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_exptab:
                // tabIndex is set before the select call because refreshRewardPanel reads it.
                tabIndex = 0;
                selectExpTab();
                break;
            case R.id.tab_rechangetab:
                tabIndex = 1;
                selectRechargeTab();
                break;
            case R.id.tab_paiheng:
                tabIndex = 2;
                selectTopTab();
                break;
            // Unlocks the phone field, puts the caret after the existing text and opens the
            // keyboard. The edit link is swapped for the save button.
            case R.id.account_edit:
                phoneInput.setSelection(phoneInput.getText().toString().length());
                phoneInput.setEnabled(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(phoneInput, 0);
                bindPhoneButton.setVisibility(View.VISIBLE);
                editPhoneButton.setVisibility(View.GONE);
                break;
            // Both the guide button and the panel that replaces it open the strategy page. An
            // empty or missing list is passed as null.
            case R.id.check_gonglue:
            case R.id.right_layout:
                if (gonglueList != null && gonglueList.size() > 0) {
                    ActivityNavigator.openGonglue(activity, gonglueList);
                } else {
                    ActivityNavigator.openGonglue(activity, null);
                }
                break;
            // Toggles the tip text and swaps the arrow icon; tipExpanded mirrors the current
            // state.
            case R.id.message_layut:
                if (tipExpanded) {
                    tipExpanded = false;
                    msgToggleIcon.setImageResource(R.mipmap.cpl_msg_collapsed);
                    tipMsgView.setVisibility(View.GONE);
                } else {
                    tipExpanded = true;
                    msgToggleIcon.setImageResource(R.mipmap.cpl_msg_expanded);
                    tipMsgView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.icon_imageview:
                // Acts only while the reward footer is visible, which refreshRewardPanel allows
                // only when the account is known and completed rows exist.
                if (rewardFooter.getVisibility() == View.VISIBLE) {
                    rewardCollapsed = app.getBoolean(statusKey, true);
                    // Folded: the completed rows are inserted at the top and the list scrolls
                    // there, then the flag is saved as false. Expanded: those same rows are
                    // removed and the flag is saved as true.
                    if (rewardCollapsed) {
                        expAdapter.prependItem(0, foldedRewardList);
                        expRecycler.scrollToPosition(0);
                        app.saveBoolean(statusKey, false);
                        // Redraws the footer so its text and arrow match the new fold state.
                        refreshRewardPanel();
                    } else {
                        expAdapter.removeItems(foldedRewardList);
                        app.saveBoolean(statusKey, true);
                        refreshRewardPanel();
                    }
                    Logger.error("打印个数size===", "" + expAdapter.getItems().size());
                }

                break;
            case R.id.view_more:
                // Same toggle as the fold panel, but without checking the footer's visibility.
                rewardCollapsed = app.getBoolean(statusKey, true);
                if (rewardCollapsed) {
                    expAdapter.prependItem(0, foldedRewardList);
                    expRecycler.scrollToPosition(0);
                    app.saveBoolean(statusKey, false);
                    refreshRewardPanel();
                } else {
                    expAdapter.removeItems(foldedRewardList);
                    app.saveBoolean(statusKey, true);
                    refreshRewardPanel();
                }
                break;
            case R.id.get_account:
                // A user tap asks for toasts. The call counts toward the daily account-refresh
                // limit like any other.
                refreshAccount(true);
                Logger.error("bbbbbb---getGameAccount", "按钮点击");
                break;
            case R.id.bt_save_phone:
                // bindPhone reads the task's field tip for its empty-input toast, so it needs a
                // loaded task.
                if (taskData != null) {
                    bindPhone();
                }
                break;
        }
    }

    /**
     * Each tab selector marks its own tab selected, shows only its own list, bolds its label and
     * redraws the fold panel. updateTabFonts numbers tabs 1 to 3 while tabIndex uses 0 to 2.
     */
    private void selectExpTab() {
        expTab.setSelected(true);
        rechargeTab.setSelected(false);
        topRewardTab.setSelected(false);
        expRecycler.setVisibility(View.VISIBLE);
        rechargeRecycler.setVisibility(View.GONE);
        topPanel.setVisibility(View.GONE);

        updateTabFonts(1);
        refreshRewardPanel();
    }

    private void selectRechargeTab() {
        expTab.setSelected(false);
        rechargeTab.setSelected(true);
        topRewardTab.setSelected(false);
        rechargeRecycler.setVisibility(View.VISIBLE);
        expRecycler.setVisibility(View.GONE);
        topPanel.setVisibility(View.GONE);

        updateTabFonts(2);
        refreshRewardPanel();
    }

    private void selectTopTab() {
        expTab.setSelected(false);
        rechargeTab.setSelected(false);
        topRewardTab.setSelected(true);
        topPanel.setVisibility(View.VISIBLE);
        rechargeRecycler.setVisibility(View.GONE);
        expRecycler.setVisibility(View.GONE);

        updateTabFonts(3);
        refreshRewardPanel();
    }

    /**
     * Once account info exists the phone number is frozen, so both the edit and save buttons are
     * hidden.
     */
    private void disablePhoneEditing() {
        phoneInput.setEnabled(false);
        bindPhoneButton.setVisibility(View.GONE);
        editPhoneButton.setVisibility(View.GONE);
    }

    /**
     * Decides the fold panel state. On the ranking tab, or on the recharge tab once the account is
     * known, it is hidden. Otherwise, before account info exists it shows only the hint. After
     * that it shows the footer with the total when completed rows exist, and hides when none do.
     * E.g. tabIndex 1 with accountReady false shows the hint.
     */
    private void refreshRewardPanel() {
        // Fields are assigned in initViews, and the broadcast receiver can fire before that.
        if (foldPanel != null) {
            if (tabIndex == 2 || (tabIndex == 1 && accountReady)) {
                foldPanel.setVisibility(View.GONE);
            } else {
                if (accountReady) {
                    if (hasExpReward) {
                        foldPanel.setVisibility(View.VISIBLE);
                        rewardFooter.setVisibility(View.VISIBLE);
                        foldHintView.setVisibility(View.GONE);
                        // String concatenation of a float always shows a fraction, e.g. a total of
                        // 150 is shown as "150.0".
                        rewardSumText.setText("" + rewardTotal);

                        // The saved flag, default true (folded), chooses between the collapse and
                        // expand labels and the arrow state.
                        rewardCollapsed = app.getBoolean(statusKey, true);
                        if (!rewardCollapsed) {
                            foldToggleText.setText("点击收起");
                            foldArrow.setSelected(false);
                        } else {
                            foldToggleText.setText("点击展开");
                            foldArrow.setSelected(true);
                        }
                    } else {
                        foldPanel.setVisibility(View.GONE);
                    }
                } else {
                    foldPanel.setVisibility(View.VISIBLE);
                    rewardFooter.setVisibility(View.GONE);
                    foldHintView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A saved phone locks the field and offers the edit link. With no phone the field is editable
     * and the save button shows.
     */
    private void updatePhoneViews(TaskEntity taskEntity) {
        if (StringUtil.isNotBlank(taskEntity.phone)) {
            phoneInput.setEnabled(false);
            bindPhoneButton.setVisibility(View.GONE);
            editPhoneButton.setVisibility(View.VISIBLE);
        } else {
            phoneInput.setEnabled(true);
            bindPhoneButton.setVisibility(View.VISIBLE);
            editPhoneButton.setVisibility(View.GONE);
        }
    }

    /**
     * Bolds the label of tab 1, 2 or 3 and resets the other two. Any other value changes nothing.
     */
    private void updateTabFonts(int tab) {
        if (tab == 1) {
            expTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rechargeTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            topTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (tab == 2) {
            rechargeTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            expTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            topTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (tab == 3) {
            topTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rechargeTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            expTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Shows the three-step hint dialog at most once per day per task. It needs the controller
     * state to be neither 1 nor 2, and the last-shown time saved under the task id to fall on
     * another day. E.g. last shown yesterday: the dialog shows and today's time is saved, so a
     * second visit today shows nothing.
     */
    private void showGonglueIfNeeded() {
        if (!hintChecked) {
            // Set before the state check, so a skipped check is not retried until the activity is
            // recreated.
            hintChecked = true;
            String stepsHint = "下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励";
            if (taskController.getState() != 1 && taskController.getState()
                    != 2 && StringUtil.isNotBlank(stepsHint)) {
                // The split only confirms the constant holds at least one step; the dialog
                // receives the whole pipe-separated text.
                String[] split = stepsHint.split("\\|");
                if (split != null && split.length > 0) {
                    long taskTime = System.currentTimeMillis();
                    long saveTime = YdApplication.getInstance().getLong(taskId + "", 0L);
                    // 每天只提示一次
                    if (!TimeUtils.isSameDay(taskTime, saveTime)) {
                        // Keeps the next onResume from refreshing while the dialog is being shown.
                        skipNextResume = true;
                        showRewardHintDialog(stepsHint);
                        YdApplication.getInstance().saveLong(taskId + "", taskTime);
                    }
                }
            }
        }
    }

    /**
     * Tip dialog shown when the account-refresh limit is hit. Confirming resets the counter and
     * start flag, so the next refresh opens a new window.
     */
    private void showTipDialog(String content) {
        tipDialog = new TrialInfoDialog(activity, Gravity.CENTER, new ActionListener() {
            @Override
            public void onAction() {
                accountRetryStarted = false;
                accountRetryCount = 0;
            }

            @Override
            public void onCancelAction() {

            }
        }, content);
        // Showing is skipped while the activity is finishing, and the dismiss listener drops the
        // reference so a later call builds a fresh dialog.
        if (!activity.isFinishing() && !tipDialog.isShowing()) {
            tipDialog.show();
        }
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tipDialog = null;
            }
        });
    }

    private void showRewardHintDialog(String content) {
        // An existing dialog is reused until its dismiss listener clears the field.
        if (textListDialog == null) {
            textListDialog = new TextListDialog(activity, content, 0, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    try {
                        // Cancelling the hint dialog starts the task action unless the controller
                        // state is 1 or 2. Any exception is printed and swallowed.
                        if (taskController.getState() != 1
                                && taskController.getState() != 2) {
                            taskController.handleAction();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
        }
        if (!activity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        textListDialog.setOnDismissListener(dialog -> clearReceiverDialog(dialog));
    }

    /**
     * Slides the guide button out to the right. When the animation ends the button is cleared and
     * gone, and the right panel appears in its place.
     */
    public void rightAnim(View view) {
        TranslateAnimation slideRightOut = (TranslateAnimation) AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
        view.startAnimation(slideRightOut);
        slideRightOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAnimation(null);
                view.setVisibility(View.GONE);

                rightPanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Saves the typed phone for this task. A blank device id returns silently, and a blank phone
     * shows the task's field tip as a toast.
     */
    private void bindPhone() {
        String deviceId = app.getDeviceId_2();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil2.showNonEmptyMessage(context, taskData.addFeildTips);
            return;
        }
        // The loading indicator is hidden in onFinish, after the result or error handling.
        showLoading(context);
        HttpHelper.sendRequest(new RTaskCplBindPhoneRequest(taskId, deviceId, phone), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.err1));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The saved phone is copied into taskData because refreshAccount and
                        // requestReward send taskData.phone.
                        taskData.phone = phone;
                        updatePhoneViews(taskData);
                        // A quiet account refresh with no toast, which still counts toward the
                        // daily limit.
                        refreshAccount(false);
                        Logger.error("bbbbbb---bindPhone", "绑定手机");
                        ToastUtil2.showNonEmptyMessage(context, "保存成功");
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        gonglueShown = false;
        accountRetryStarted = false;
        accountRetryCount = 0;
        refreshMode = 4;
        // The detail and guide requests start only after the status check lets the page continue.
        checkFenshuStatus(new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                loadTaskDetail();
                loadGonglue();
            }

            @Override
            public void onLoadingMessage(String message) {

            }
        });
    }

    /**
     * Fetches the task and fills the header: icon, title with issue number, subtitle, size, expiry
     * date, user id, device id and maximum income.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskCplDetailRequest(taskId), new JsonResponseHandler(context, TaskCplDetailResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskCplDetailResult taskDetailResult = (TaskCplDetailResult) result;
                if (taskDetailResult != null) {
                    if (taskDetailResult.isSuccess()) {
                        TaskEntity taskEntity = taskDetailResult.data;
                        if (taskEntity != null) {
                            taskData = taskEntity;
                            ImageLoader2.load(((SimpleDraweeView) findViewById(R.id.task_detail_icon)), Uri.parse(taskData.logo));
                            titleView.setTitle(taskData.title);
                            ((TextView) findViewById(R.id.task_detail_name)).setText(taskData.title + taskData.issueNO + "期");
                            ((TextView) findViewById(com.iBookStar.R.id.tv_des)).setText(taskData.subTitle);
                            ((TextView) findViewById(R.id.task_detail_size)).setText(taskData.size + "M");
                            ((TextView) findViewById(R.id.task_detail_deadline)).setText("到期时间: " + TimeUtils.formatDate(taskData.expireTime));
                            ((TextView) findViewById(R.id.ad_id)).setText("" + YdApplication.getInstance().getUserInfo().userId);
                            ((TextView) findViewById(R.id.device_id)).setText(YdApplication.getInstance().getDeviceId_2());
                            // The income is formatted with two decimals, and text longer than 6
                            // characters loses its fraction. E.g. "12345.60" (8 chars) becomes
                            // "12345", while "88.00" stays as is.
                            String maxAmount = StringUtil.formatFloatGrouped(taskData.incomeAll, 2);
                            if (maxAmount.length() > 6) {
                                if (maxAmount.contains(".")) {
                                    maxAmount = maxAmount.substring(0, maxAmount.lastIndexOf("."));
                                }
                            }
                            if (StringUtil.isNotBlank(taskData.typeName)) {
                                typeNameView.setVisibility(View.VISIBLE);
                                typeNameView.setText(taskData.typeName);
                            } else {
                                typeNameView.setVisibility(View.GONE);
                            }

                            TextView moneyView = findViewById(R.id.task_detail_income);
                            TaskDialogHelper.getInstance().setDinTypeface(activity, moneyView);
                            moneyView.setText(maxAmount);

                            // The divider shows only with an important tip, but it is hidden again
                            // below whenever tips text exists.
                            if (TextUtils.isEmpty(taskData.importantTip)) {
                                importantTipView.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                            } else {
                                divider.setVisibility(View.VISIBLE);
                                importantTipView.setVisibility(View.VISIBLE);
                                importantTipView.setText(taskData.importantTip);
                            }
                            // Tips are rendered as rich text with jump links into the collapsible
                            // tip view. Without tips the whole message panel is hidden.
                            if (StringUtil.isNotBlank(taskData.tips)) {
                                divider.setVisibility(View.GONE);
                                RichTextHelper.setRichTextWithJump(activity, tipMsgView, taskData.tips);
                            } else {
                                msgPanel.setVisibility(View.GONE);
                            }
                            // The task is handed over before the button state is computed, then
                            // the progress button is made visible.
                            taskController.setTask(taskData);
                            taskController.refreshButtonState();
                            taskController.setProgressVisibility(View.VISIBLE);

                            // accountType 2 tasks show the phone field prefilled with any saved
                            // phone.
                            if (taskData.accountType == 2) {
                                phoneLayout.setVisibility(View.VISIBLE);
                                phoneInput.setHint(taskData.addFeildTips);
                                phoneInput.setText(taskData.phone);
                                updatePhoneViews(taskData);
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(activity, taskDetailResult.msg);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, taskDetailResult.msg);
                    }
                }

            }

            @Override
            public void onFinish() {
                // Runs whether or not the detail succeeded; the later steps depend only on whether
                // some task has been loaded.
                stopRefreshing();
                if (taskData != null) {
                    // Reward config is loaded only after a task exists, since claims need
                    // taskData.
                    loadRewardConfig();
                    // The strategy guide overlay is shown once per install; after that the flag
                    // makes this branch go straight to the daily hint check.
                    if (!YdApplication.getInstance().getBoolean("sp_key_task_cpl_gonglue", false)) {
                        GuideManager.getInstance().showCplGonglueGuide(activity, new GuideListener() {
                            @Override
                            public void onGuideShow(Controller controller) {
                                guideHelper = controller;
                            }

                            @Override
                            public void onGuideNext() {
                                // Marks the guide seen and runs the hint check unless step 1
                                // already opened the strategy page. In that case onResume runs the
                                // check after the user returns.
                                if (!gonglueShown) {
                                    YdApplication.getInstance().saveBoolean("sp_key_task_cpl_gonglue", true);
                                    showGonglueIfNeeded();
                                }
                            }

                            @Override
                            public void onGuideStep(int step) {
                                // Any step marks the guide as seen. Step 1 also opens the strategy
                                // page and sets gonglueShown.
                                YdApplication.getInstance().saveBoolean("sp_key_task_cpl_gonglue", true);
                                if (step == 1) {
                                    gonglueShown = true;
                                    if (gonglueList != null && gonglueList.size() > 0) {
                                        ActivityNavigator.openGonglue(activity, gonglueList);
                                    } else {
                                        ActivityNavigator.openGonglue(activity, null);
                                    }
                                }
                            }
                        }, gonglueButton);
                    } else {
                        showGonglueIfNeeded();
                    }
                }
            }
        });
    }

    /**
     * Loads the strategy guide list. An empty reply keeps the previous list, and a failure toast
     * appears only when the server sent a result.
     */
    private void loadGonglue() {
        HttpHelper.sendRequest(new RGetTaskCplDetailGonglueRequest(taskId), new JsonResponseHandler(context, TaskCplDetailGonglueResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskCplDetailGonglueResult taskCplDetailGonglueResult = (TaskCplDetailGonglueResult) result;
                if (taskCplDetailGonglueResult != null && taskCplDetailGonglueResult.isSuccess()) {
                    List<TaskCplGonglueEntity> data = taskCplDetailGonglueResult.data;
                    if (data != null && data.size() > 0) {
                        gonglueList = taskCplDetailGonglueResult.data;
                    }
                } else if (taskCplDetailGonglueResult != null) {
                    ToastUtil2.showNonEmptyMessage(context, taskCplDetailGonglueResult.msg);
                }
            }

            @Override
            public void onFinish() {
                // Called from several handlers, so the spinner stops as soon as any of the
                // parallel requests finishes.
                stopRefreshing();
            }
        });
    }

    /**
     * Fetches the game account with a daily limit. The first call records the window start. When
     * still on that day with more than 3 finished requests, it shows the tip dialog instead. E.g.
     * counts 0 to 3 let four requests through and the fifth on the same day is blocked.
     */
    private void refreshAccount(boolean showToast) {
        if (!accountRetryStarted) {
            accountRetryStarted = true;
            lastRefreshTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        boolean sameDay = TimeUtils.isSameDay(now, lastRefreshTime);
        if (sameDay) {
            if (accountRetryCount > 3) {//当天请求超过3次
                if (accountReady) {
                    // "gameInfo" is passed when account info already exists, and an empty string
                    // otherwise.
                    showTipDialog("gameInfo");
                } else {
                    showTipDialog("");
                }

                return;
            }
        } else {
            // A request on a later day than the window start resets the counter.
            accountRetryCount = 0;
            if (!accountRetryStarted) {
                accountRetryStarted = true;
                lastRefreshTime = System.currentTimeMillis();
            }
        }

        String deviceId = YdApplication.getInstance().getDeviceId_2();
        showLoading(activity);
        // Without a loaded task nothing is sent and nothing is counted; the loading indicator is
        // hidden right away.
        if (taskData != null) {
            HttpHelper.sendRequest(new RGetTaskCplAccountRequest(deviceId, taskData.phone, taskData.adId), new JsonResponseHandler(activity, TaskCplAccountResult.class) {
                @Override
                public void onError() {

                }

                @Override
                public void onResultReceived(BaseResult result) {
                    TaskCplAccountResult taskCplAccountResult = (TaskCplAccountResult) result;
                    if (taskCplAccountResult != null && taskCplAccountResult.isSuccess() && taskCplAccountResult.data != null) {
                        // A non-blank account message marks the account ready, retitles the panel,
                        // hides the hint and freezes the phone. The fold panel is left for the
                        // next refreshRewardPanel call.
                        if (StringUtil.isNotBlank(taskCplAccountResult.data.accountMsg)) {
                            accountReady = true;
                            accountTitleView.setText("试玩信息");
                            accountHint.setVisibility(View.GONE);
                            accountMsgView.setText(taskCplAccountResult.data.accountMsg);
                            disablePhoneEditing();
                            if (showToast) {
                                ToastUtil2.showNonEmptyMessage(activity, "已刷新！信息获取有延迟，若仍未同步请稍后再试～");
                            }
                        } else {
                            if (showToast) {
                                ToastUtil2.showNonEmptyMessage(activity, taskCplAccountResult.msg);
                            }
                        }
                    } else if (taskCplAccountResult != null) {
                        if (showToast) {
                            ToastUtil2.showNonEmptyMessage(activity, taskCplAccountResult.msg);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The counter rises in onFinish rather than on success, so unsuccessful
                    // replies also count toward the limit.
                    accountRetryCount++;
                    hideLoading();
                }
            });
        } else {
            hideLoading();
        }
    }

    /**
     * Gate before any loading. A success, an error or a missing result continues to the callback.
     * A result with a failure status stops the spinner and shows its message in an auto-dismiss
     * dialog that closes the page when dismissed.
     */
    private void checkFenshuStatus(LoadingCallback loadingCallback) {
        HttpHelper.sendRequest(new RGetTaskCplDetailFenshuRequest(taskId), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onError() {
                loadingCallback.onLoadingStart();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        loadingCallback.onLoadingStart();
                    } else {
                        refreshLayout.setRefreshing(false);
                        resultDialog = new AutoDismissDialog(activity, Gravity.CENTER, null, result.msg);
                        if (!activity.isFinishing() && !resultDialog.isShowing()) {
                            resultDialog.show();
                        }
                        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                resultDialog = null;
                                finish();
                            }
                        });
                    }
                } else {
                    loadingCallback.onLoadingStart();
                }
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    /**
     * The title bar's right button opens the FAQ page.
     */
    private void onServiceClick(View view) {
        ActivityNavigator.openFaq(activity);
    }

    /**
     * Stores the reward config and renders the three tabs. A failed or empty result leaves the
     * previous config and lists untouched.
     */
    private void loadRewardConfig() {//加载奖励配置
        HttpHelper.sendRequest(new RGetTaskCplTaskRequest(taskId), new JsonResponseHandler(context, TaskCplRewardResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败...");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskCplRewardResult taskRewardConfigResult = (TaskCplRewardResult) result;
                if (taskRewardConfigResult != null && taskRewardConfigResult.isSuccess()
                        && taskRewardConfigResult.data != null) {
                    TaskCplRewardTypeEntity rewardTypeEntity = taskRewardConfigResult.data;
                    if (rewardTypeEntity != null) {
                        rewardData = rewardTypeEntity;
                        renderRewardLists();
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, "操作失败..");
                }

            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    /**
     * Fills the three tabs from rewardData. The experience list waits for an async card-ticket
     * load, while tab visibility and icons are set straight away.
     */
    private void renderRewardLists() {
        List<TaskCplRewardEntity> experience = rewardData.experience;//经验
        if (experience != null && experience.size() > 0) {
            if (expAdapter != null) {
                TaskDialogHelper.getInstance().loadCplCards(activity, 0, new TaskCardTicketListener() {
                    @Override
                    public void onCardTicketLoaded(boolean result, TaskCplCardTicketEntity taskCplCardTicketEntity) {
                        // With both vouchers and a fixed map, the map keyed by 1-based step number
                        // wins. Other unfinished rows take list vouchers in order until they run
                        // out. E.g. four unfinished rows, map {2: x} and list [a, b] give a, x, b
                        // and an unchanged last row.
                        if (taskCplCardTicketEntity != null && taskCplCardTicketEntity.goldVochersList != null && taskCplCardTicketEntity.goldVochersList.size() > 0 && taskCplCardTicketEntity.fixVochersMap != null) {
                            voucherCursor = 0;
                            lastVoucherIndex = taskCplCardTicketEntity.goldVochersList.size() - 1;
                            for (int i = 0; i < rewardData.experience.size(); i++) {
                                if (rewardData.experience.get(i).status == 0) {
                                    if (taskCplCardTicketEntity.fixVochersMap.get(i + 1) != null) {
                                        rewardData.experience.get(i).cardMoney = taskCplCardTicketEntity.fixVochersMap.get(i + 1);
                                    } else {
                                        if (voucherCursor <= lastVoucherIndex) {
                                            rewardData.experience.get(i).cardMoney = taskCplCardTicketEntity.goldVochersList.get(voucherCursor).voucherNum;
                                            voucherCursor++;//动态设置券的值
                                        }
                                    }
                                }
                            }
                        } else {
                            // With only the voucher list, row i takes voucher i directly, so
                            // completed rows still use up positions. E.g. statuses [1, 0, 0] with
                            // list [a, b] give row 1 b and leave row 2 unchanged.
                            if (taskCplCardTicketEntity != null && taskCplCardTicketEntity.goldVochersList != null && taskCplCardTicketEntity.goldVochersList.size() > 0) {
                                lastVoucherIndex = taskCplCardTicketEntity.goldVochersList.size() - 1;
                                for (int i = 0; i < rewardData.experience.size(); i++) {
                                    if (rewardData.experience.get(i).status == 0) {
                                        if (i <= lastVoucherIndex) {
                                            rewardData.experience.get(i).cardMoney = taskCplCardTicketEntity.goldVochersList.get(i).voucherNum;
                                        }
                                    }
                                }
                            } else if (taskCplCardTicketEntity != null && taskCplCardTicketEntity.fixVochersMap != null) {
                                // With only the fixed map, each unfinished row looks up its
                                // 1-based step number. A null ticket entity assigns nothing.
                                for (int i = 0; i < rewardData.experience.size(); i++) {
                                    if (rewardData.experience.get(i).status == 0) {
                                        if (taskCplCardTicketEntity.fixVochersMap.get(i + 1) != null) {
                                            rewardData.experience.get(i).cardMoney = taskCplCardTicketEntity.fixVochersMap.get(i + 1);
                                        }
                                    }
                                }
                            }
                        }
                        // Splits the rows. Completed rows before the first unfinished one go to
                        // the folded list; everything from there on is displayed. E.g. statuses
                        // [1, 1, 0, 1] with rewards [10, 20, 30, 40] fold rows 0 and 1, display
                        // rows 2 and 3, and total 70.
                        expDisplayList.clear();
                        foldedRewardList.clear();
                        rewardTotal = 0;
                        boolean hasPendingExperience = false;
                        for (int index = 0; index < rewardData.experience.size(); index++) {
                            // pos keeps each row's original index, which requestReward matches
                            // against the adapter's head row.
                            rewardData.experience.get(index).pos = index;
                            if (rewardData.experience.get(index).status == 1) {
                                if (!hasPendingExperience) {
                                    hasExpReward = true;
                                    rewardTotal = rewardTotal + rewardData.experience.get(index).reward;
                                    foldedRewardList.add(rewardData.experience.get(index));
                                } else {
                                    rewardTotal = rewardTotal + rewardData.experience.get(index).reward;
                                    expDisplayList.add(rewardData.experience.get(index));
                                }
                            } else {
                                expDisplayList.add(rewardData.experience.get(index));
                                hasPendingExperience = true;
                            }
                        }

                        // Folded shows only the display list. Expanded shows every row in original
                        // order, which equals the folded rows placed before the display list.
                        if (YdApplication.getInstance().getBoolean(statusKey, true)) {
                            expAdapter.replaceAll(expDisplayList);
                        } else {
                            expAdapter.replaceAll(rewardData.experience);
                        }
                        expAdapter.setSubsidy(rewardData.subsidy);
                        // Redrawn here because hasExpReward and rewardTotal change only inside
                        // this callback.
                        refreshRewardPanel();
                    }
                });
            }
            expTab.setVisibility(View.VISIBLE);
            // Each tab holds its icon view under the tag "icon"; it is hidden when the config has
            // no URL for it.
            SimpleDraweeView iconView = expTab.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardData.expIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader2.load(iconView, Uri.parse(rewardData.expIcon));
            }
        } else {
            // No experience rows clears hasExpReward, so the fold panel stays hidden once the
            // account is known.
            hasExpReward = false;
            expTab.setVisibility(View.GONE);
        }

        List<TaskCplRewardEntity> recharge = rewardData.recharge;//充值
        if (recharge != null && recharge.size() > 0) {
            if (rechargeAdapter != null) {
                // Recharge rows get their index as pos, and rows with a positive extra get
                // viewType 21. In requestReward a positive extra also shows the reward dialog
                // instead of the card-ticket lookup.
                for (int index = 0; index < rewardData.recharge.size(); index++) {
                    rewardData.recharge.get(index).pos = index;
                    if (rewardData.recharge.get(index).extra > 0) {
                        rewardData.recharge.get(index).viewType = 21;
                    }
                }
                rechargeAdapter.replaceAll(rewardData.recharge);
                rechargeAdapter.setSubsidy(rewardData.subsidy);
            }
            rechargeTab.setVisibility(View.VISIBLE);
            SimpleDraweeView iconView = rechargeTab.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardData.rechargeIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader2.load(iconView, Uri.parse(rewardData.rechargeIcon));
            }
        } else {
            rechargeTab.setVisibility(View.GONE);
        }
        //排行榜
        List<RushRewardEntity> topReward = rewardData.topReward;
        if (topReward != null && topReward.size() > 0) {
            if (topAdapter != null) {
                topAdapter.replaceAll(rewardData.topReward);
            }

            topRewardTab.setVisibility(View.VISIBLE);
            SimpleDraweeView iconView = topRewardTab.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardData.headIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader2.load(iconView, Uri.parse(rewardData.headIcon));
            }

        } else {
            topRewardTab.setVisibility(View.GONE);
        }

        // Reselects the current tab only if it is still visible. E.g. tabIndex 1 with an empty
        // recharge list leaves the views as they were.
        if (expTab.getVisibility() == View.VISIBLE && tabIndex == 0) {
            selectExpTab();
        } else if (rechargeTab.getVisibility() == View.VISIBLE && tabIndex == 1) {
            selectRechargeTab();
        } else if (topRewardTab.getVisibility() == View.VISIBLE && tabIndex == 2) {
            selectTopTab();
        }
    }

    /**
     * Guards against rapid repeat taps on an experience row. Taps within 3 seconds of the last
     * sent request raise clickCount, and a longer gap resets it to 0. Four quick taps are sent;
     * the fifth shows the customer service dialog. A null entity claims the subsidy instead.
     */
    private void onExpRewardClick(TaskCplRewardEntity entity) {//经验奖励点击
        if (entity != null) {
            pendingExpEntity = entity;
            long now = System.currentTimeMillis();
            if (now - pendingExpEntity.clickTime < 3000) {
                pendingExpEntity.clickCount++;
            } else {
                pendingExpEntity.clickCount = 0;
            }
            if (pendingExpEntity.clickCount > 3) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setMessageText("如果您对领取结果有疑问，请联系客服哦！");
                dialog.addButtons(new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }), new ButtonItem("立即联系客服", getResources().getColor(R.color.main_color), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        ActivityNavigator.openCustomerService(activity);
                    }
                }));
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                // clickTime moves only when a request is actually sent, so taps that open the
                // dialog do not restart the 3-second window.
                pendingExpEntity.clickTime = now;
                requestReward(entity, expAdapter, 1);
            }
        } else {
            claimSubsidy();
        }
    }

    /**
     * Same repeat-tap guard as experience rows, claiming through the recharge adapter with source
     * 2.
     */
    private void onRechargeRewardClick(TaskCplRewardEntity entity) {//充值奖励点击
        if (entity != null) {
            lastRechargeEntity = entity;
            long now = System.currentTimeMillis();
            if (now - lastRechargeEntity.clickTime < 3000) {
                lastRechargeEntity.clickCount++;
            } else {
                lastRechargeEntity.clickCount = 0;
            }
            if (lastRechargeEntity.clickCount > 3) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setMessageText("如果您对领取结果有疑问，请联系客服哦！");
                dialog.addButtons(new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }), new ButtonItem("立即联系客服", getResources().getColor(R.color.main_color), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        ActivityNavigator.openCustomerService(activity);
                    }
                }));
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                lastRechargeEntity.clickTime = now;
                requestReward(entity, rechargeAdapter, 2);
            }
        } else {
            claimSubsidy();
        }
    }

    /**
     * Claims one step reward by ad id, step id, device id and the saved phone. Nothing is sent
     * until a task has been loaded.
     */
    private void requestReward(TaskCplRewardEntity entity, TaskCplRewardAdapter adapter, int source) {
        if (taskData != null) {
            String deviceId = YdApplication.getInstance().getDeviceId_2();
            showLoading(activity);

            HttpHelper.sendRequest(new RGetTaskCplRewardRequest(entity.adId,
                    entity.stepId, deviceId, taskData.phone), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void onError() {
                    ToastUtil2.showNonEmptyMessage(activity, "操作失败.");
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            if (source == 1) {
                                Logger.error("pos----", "" + entity.pos);
                                // For experience claims, the adapter's first row is removed at
                                // once when its pos matches the claimed row, before the delayed
                                // refresh reloads the list.
                                int pos = adapter.getItems().get(0).pos;
                                if (pos == entity.pos) {
                                    adapter.getItems().remove(0);
                                    adapter.notifyItemRemoved(0);
                                }

                            }
                            if (taskType == 1 || taskType == 2) {
                                AnalyticsHelper.recordEvent(activity, "sp_task_dialog_activity_task_cpl_get");
                            } else {
                                AnalyticsHelper.recordEvent(activity, "sp_task_cpl_get");
                            }

                            // Rows without a positive extra look up today's card tickets and show
                            // the result in showTomorrowDialog. Rows with extra get the reward
                            // dialog, whose reference is dropped on dismiss.
                            if (entity.extra <= 0) {
                                TaskDialogHelper.getInstance().loadCardToday(activity, entity.stepId, (result1, cards, issued, tomorrow) -> showTomorrowDialog(entity, result1, cards, issued, tomorrow));
                            } else {
                                rewardDialog = new CplRewardDialog(activity, Gravity.CENTER, null, entity);
                                rewardDialog.setOnDismissListener(dialog -> clearVoucherDialog(dialog));
                                if (!activity.isFinishing() && !rewardDialog.isShowing()) {
                                    rewardDialog.show();
                                }
                            }

                            // A full reload one second after success updates statuses, totals and
                            // the account retry window.
                            new Handler().postDelayed(() -> refreshAfterReward(), 1000);
                        } else {
                            ToastUtil2.showNonEmptyMessage(activity, result.msg);
                            // A failure with code 80005 also triggers the controller's action, and
                            // any exception it throws is ignored.
                            if (result.code == 80005) {
                                try {
                                    taskController.handleAction();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, "操作失败");
                    }
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            });
        }
    }

    private void refreshAfterReward() {
        onRefresh();
    }

    private void clearVoucherDialog(DialogInterface dialogInterface) {
        rewardDialog = null;
    }

    /**
     * Claims the task's extra subsidy. On success it reloads the page and shows the subsidy dialog
     * with the currently held subsidy config, if any.
     */
    public void claimSubsidy() {
        showLoading(context);
        HttpHelper.sendRequest(new RTaskCplEwaiRequest(taskId), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.err1));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        onRefresh();
                        if (rewardData != null) {
                            subsidyDialog = new SubsidyDialog(activity, Gravity.CENTER, null, rewardData.subsidy);
                            subsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    subsidyDialog = null;
                                }
                            });
                            subsidyDialog.show();
                        }

                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.err0));
                }

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * The dialog total is card num plus the step reward. Example: num 50 and reward 100 show 150.
     * An existing ticketRewardDialog is reused.
     */
    private void showTomorrowDialog(TaskCplRewardEntity entity, boolean result, List coinList, boolean isNeedCard, CardTomorrowEntity cardEntity) {
        // A missing entity or a card count of 0 gets only a plain success toast.
        if (cardEntity != null && cardEntity.num > 0) {
            if (ticketRewardDialog == null) {
                ticketRewardDialog = new TicketRewardDialog(activity, cardEntity.num, cardEntity.num + entity.reward, coinList, cardEntity.adVouchers, null);
            }
            if (!activity.isFinishing() && !ticketRewardDialog.isShowing()) {
                ticketRewardDialog.show();
            }
            // The dismiss listener clears the field, so the next claim builds a dialog with that
            // claim's numbers.
            ticketRewardDialog.setOnDismissListener(dialog -> clearRewardDialog(dialog));
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "领取成功");
        }
    }

    private void clearRewardDialog(DialogInterface dialogInterface) {
        ticketRewardDialog = null;
    }
}
