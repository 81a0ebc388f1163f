/*
 * Screen for a sign-in task: it shows how many required tasks are done as a grid padded with
 * locked slots, plus a card of recommended tasks that the user can cycle through or jump into.
 * onCreate reads the required count and sign data from the Intent, builds the views and calls
 * onRefresh, which sends both requests. onPause marks the screen for refresh so onResume reloads
 * both, and a jump from the card also reloads the recommendations on return. The button either
 * claims via loadSignExtraCondition once enough tasks are done or opens the task dialog.
 */
package com.belnelin.huluz.sign15.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.signin.adapter.TaskListAdapter;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign15.entity.TaskNoFinishEntity;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.sign15.request.RGetSignTaskFinishRequest;
import com.belnelin.huluz.sign15.result.SignTaskStringResult;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private String signType;
    private SimpleDraweeView backgroundImage;
    private TextView tipsText;
    private TextView progressText;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private TaskListAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView signButton;
    /**
     * Required task count; defaults to 3 and is replaced in onCreate by a positive costTask from
     * the Intent data. It must be set before initViews, because the header text and grid column
     * count are fixed there; it also sets the progress denominator and the number of locked slots.
     */
    private int costTask = 3;
    private TextView headerText;
    private LinearLayout nextLayout;
    private LinearLayout jumpLayout;
    private TextView rewardText;
    private TextView additionText;
    private RelativeLayout rewardContainer;
    private SimpleDraweeView logoImage;
    private TextView titleTextView;
    private TextView commentTextView;

    /**
     * Reused across refreshes and cleared on each successful sign-task result before being
     * rebuilt.
     */
    private List<TaskNoFinishEntity> noFinishList = new ArrayList<>();
    private List<TaskTuiListEntity> tuiList;
    private TaskTuiListEntity currentTui;
    /**
     * Position in tuiList of the card on screen; wraps to 0 in onClick.
     */
    private int tuiIndex;
    /**
     * Set when the user leaves through the card's jump area; onResume consumes it to reload the
     * recommendations.
     */
    private boolean jumped;
    /**
     * True once the title bar is in its dark style, so the scroll listener switches to it only
     * once per pass below the status bar height.
     */
    private boolean titleDark;
    /**
     * Finished task count from the last successful load; onClick compares it with costTask.
     */
    private int finishedCount;
    private SignHongbaoEntity signHongbao;
    private int firstLoadType;
    private int initState;
    private int loadType;

    /**
     * finishLoading runs on every callback, but a null list leaves the previous list, index and
     * container visibility unchanged.
     */
    private void loadTuiList() {
        RequestHelper.loadTaskTuiList(activity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> data) {
                finishLoading();
                if (null != data) {
                    rewardContainer.setVisibility(View.VISIBLE);
                    tuiList = data;
                    // The view and tuiIndex reset to the first entry, so the next click shows the
                    // second one.
                    tuiIndex = 0;
                    showTuiItem(tuiList.get(0));
                }
            }
        });
    }

    /**
     * Rebuilds the grid from the finished-task list. With costTask 3 and 5 finished entries, the
     * button gets the claim text, progress reads "5/3" and only the first 3 become done slots
     * (flag 1). With 1 entry: "1/3", one done slot and two locked slots (flag 2). With none: "0/3"
     * and three locked slots. A failed result leaves the grid and button untouched; onFinish ends
     * loading either way.
     */
    private void loadSignTask() {
        HttpHelper.sendRequest(new RGetSignTaskFinishRequest(), new JsonResponseHandler(activity, SignTaskStringResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                SignTaskStringResult getList = (SignTaskStringResult) result;
                if (getList != null && getList.isSuccess()) {
                    noFinishList.clear();
                    if (getList.data.size() > 0) {
                        finishedCount = getList.data.size();
                        if (finishedCount >= costTask) {
                            signButton.setText("领取签到奖励");
                        } else {
                            signButton.setText("未满足条件，去做任务");
                        }
                        progressText.setText(finishedCount + "/" + costTask);
                        for (int i = 0; i < finishedCount; i++) {
                            if (i < costTask)
                                noFinishList.add(new TaskNoFinishEntity(getList.data.get(i), 1));
                        }
                        if (costTask - finishedCount > 0) {
                            for (int i = 0; i < costTask - finishedCount; i++) {
                                noFinishList.add(new TaskNoFinishEntity("http://static.imagehost.example/img/system/loked.png", 2));
                            }
                        }

                    } else {
                        finishedCount = 0;
                        signButton.setText("未满足条件，去做任务");
                        for (int i = 0; i < costTask; i++) {
                            noFinishList.add(new TaskNoFinishEntity("http://static.imagehost.example/img/system/loked.png", 2));
                        }
                        progressText.setText("0/" + costTask);
                    }
                    // Hands the rebuilt list to the adapter in one call after all slots are added.
                    adapter.setDataWithFlag(noFinishList, true);
                }
            }

            @Override
            public void onFinish() {
                finishLoading();
            }

        });
    }

    /**
     * With a positive addition, the amount shown is reward plus addition, e.g. 1.5 and 0.3 give
     * 1.8, formatted by StringUtil with 2, and the addition line is shown; otherwise the raw
     * reward is concatenated unformatted and the addition line is hidden. A blank logo, title or
     * comment leaves the previous card's content in place.
     */
    @SuppressLint("SetTextI18n")
    public void showTuiItem(TaskTuiListEntity data) {
        currentTui = data;
        if (currentTui.step.addition > 0) {
            additionText.setVisibility(View.VISIBLE);
            rewardText.setText("+" + StringUtil.formatFloatGrouped(currentTui.step.reward + currentTui.step.addition, 2) + "元");
            additionText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(currentTui.step.addition, 2));
        } else {
            additionText.setVisibility(View.GONE);
            rewardText.setText("+" + currentTui.step.reward + "元");
        }
        if (StringUtil.isNotBlank(currentTui.logo))
            ImageLoader2.load(logoImage, Uri.parse(currentTui.logo));

        if (StringUtil.isNotBlank(currentTui.title))
            titleTextView.setText(currentTui.title);

        if (StringUtil.isNotBlank(currentTui.step.comment))
            commentTextView.setText(currentTui.step.comment);
    }

    /**
     * Called from onCreate after setContentView and after costTask is final.
     */
    @Override
    protected void initViews() {
        super.initViews();
        headerText = (TextView) findViewById(R.id.text_3);
        headerText.setText("完成" + costTask + "个任务");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_orange_color, R.color.main_orange_color_white);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts in the refreshing state because onCreate triggers the first load right after the
        // views are built.
        swipeRefreshLayout.setRefreshing(true);

        titleView = findViewById(R.id.title_view);
        titleView.setDrakChenjinshiRight(0, true, R.drawable.chenjinshi);
        titleView.setTransStyle();
        titleView.setTitle(signType);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMyTaskRecord(activity);
            }
        });

        backgroundImage = (SimpleDraweeView) findViewById(R.id.background_Image);
        int width = ScreenUtil.getScreenWidth(activity);
        // Keeps a 375:216 aspect ratio; a 1080 px wide screen gives 1080 * 216 / 375 = 622 px by
        // integer division.
        int height = width * 216 / 375;
        ScreenUtil.setViewSize(activity, backgroundImage, width, height);
        ImageLoader2.load(backgroundImage, Uri.parse("http://static.assethost.example/img/system/bg_qiandao_three.png"));
        tipsText = findViewById(R.id.text_4);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The tips come from the config value under signTipsV4 and are rendered into tipsText
        // through the rich-text library.
        com.zzhoujay.richtext.c_2.b_2 builder = com.zzhoujay.richtext.b_2.k(TaskDialogHelper.getInstance().getConfigValue("signTipsV4"));
        // Links in the tips text carry JSON jump data
        builder.d(new com.zzhoujay.richtext.f.k() {
            @Override
            public boolean a(String url) {
                // The link target is parsed as a JumpEntity and passed to the navigator.
                JumpEntity jump = JSON.parseObject(url, JumpEntity.class);
                ActivityNavigator.handleJump(activity, jump, "");
                return true;
            }
        });
        builder.c(tipsText);

        progressText = (TextView) findViewById(R.id.text_14);
        TaskDialogHelper.getInstance().setDinTypeface(activity, progressText);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new TaskListAdapter(activity);
        // One grid column per required task, so all slots sit in a single row.
        layoutManager = new GridLayoutManager(activity, costTask);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        signButton = (TextView) findViewById(R.id.button_1);
        signButton.setSelected(true);
        // The button and both card areas route to onClick through this Activity.
        signButton.setOnClickListener(this);

        nextLayout = (LinearLayout) findViewById(R.id.layout_2);
        nextLayout.setOnClickListener(this);

        jumpLayout = (LinearLayout) findViewById(R.id.layout_4);
        jumpLayout.setOnClickListener(this);

        rewardText = (TextView) findViewById(R.id.text_6);
        additionText = (TextView) findViewById(R.id.text_10);
        rewardContainer = (RelativeLayout) findViewById(R.id.layout_5);
        logoImage = (SimpleDraweeView) findViewById(R.id.image_2);
        titleTextView = (TextView) findViewById(R.id.text_7);
        commentTextView = (TextView) findViewById(R.id.text_5);

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the status bar height the title stays transparent and the immersion bar is
                // reset on every scroll event; at or past it, the dark style is applied once. With
                // a height of 60, scrollY 30 keeps the light style, while 80 and any further
                // scroll stay dark until scrollY drops under 60 again.
                if (scrollY < statusBarHeight) {
                    int alpha = 255 * scrollY / statusBarHeight;
                    titleDark = false;
                    titleView.setDrakChenjinshiRight(0, true, R.drawable.chenjinshi);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                } else {
                    if (!titleDark) {
                        titleDark = true;
                        titleView.setDrakChenjinshiRight(255, false, R.drawable.icon_red_jinshi);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_sign);
        // signType becomes the title text in initViews.
        signType = getIntent().getStringExtra("com.belnelin.huluz.key_sign_type");
        signHongbao = (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // A missing Intent data object or a costTask of 0 or less keeps the default of 3.
        if (null != signHongbao && signHongbao.costTask > 0) {
            costTask = signHongbao.costTask;
        }
        firstLoadType = 2;
        initState = 1;
        initViews();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always sets needRefresh, so every return from a pause reloads both the grid and
        // the recommendations.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
        // After a jump the recommendations load here as well, so with needRefresh also set they
        // are requested twice.
        if (jumped) {
            jumped = false;
            loadTuiList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadType = 2;
        loadSignTask();
        loadTuiList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_2:
                // Cycles through the cards; with 3 entries the index goes 0, 1, 2 and back to 0.
                if (null != tuiList && tuiList.size() > 0) {
                    tuiIndex++;
                    if (tuiIndex > tuiList.size() - 1) {
                        tuiIndex = 0;
                    }
                    showTuiItem(tuiList.get(tuiIndex));
                }
                break;
            case R.id.layout_4:
                // Nothing happens before the first card has been shown.
                if (null != currentTui) {
                    jumped = true;
                    ActivityNavigator.handleJumpData(activity, currentTui.jumpData, "");
                }
                break;
            case R.id.button_1:
                // Claiming needs both enough finished tasks and the Intent's sign data; without
                // that data the click does nothing. Below the required count, the task dialog
                // opens unless the stored is_cpl value equals 1.
                if (finishedCount >= costTask) {
                    if (signHongbao != null) {
                        loadSignExtraCondition(signHongbao);
                    }
                } else {
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        ActivityNavigator.openTaskDialog(activity);
                    }
                }
                break;
            default:
                break;
        }
    }
}
