/*
 * Shows the user's progress toward five sign-ins and a carousel of suggested tasks. onCreate reads
 * the title text and a reward entity from the Intent, builds the views, then calls onRefresh,
 * which starts two independent requests. loadFinishStatus turns the returned sign-in list into a
 * 3-column row and a 2-column row of tiles, sets the "n/5" counter and relabels the reward button.
 * loadTuiList fills the step card through showStep. Clicks, scrolling and the pause/resume pair
 * share the fields below, so a refresh after returning to the page redraws both areas.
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
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.signin.adapter.TaskListAdapter;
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

/**
 * 签到5次
 */
public class TaskSignFiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Text passed in the Intent and used as the title bar text.
     */
    private String signType;
    private SimpleDraweeView bannerImage;
    private TextView tipsText;
    private NestedScrollView scrollView;
    /**
     * True once the title bar has been switched to its opaque style; it lets that switch run only
     * once per downward crossing of the status-bar height instead of on every scroll event.
     */
    private boolean titleDark;
    private TitleView titleView;
    private TextView progressText;
    private RecyclerView firstRecyclerView;
    private TaskListAdapter firstAdapter;
    private GridLayoutManager firstLayoutManager;
    private RecyclerView secondRecyclerView;
    private TaskListAdapter secondAdapter;
    private GridLayoutManager secondLayoutManager;
    private TextView rewardButton;
    /**
     * Reused on every response: cleared, refilled with exactly three tiles for the 3-column grid,
     * then passed to firstAdapter.replaceAll.
     */
    private List<TaskNoFinishEntity> topTasks = new ArrayList<>();
    /**
     * Same as topTasks but with two tiles for the 2-column grid.
     */
    private List<TaskNoFinishEntity> bottomTasks = new ArrayList<>();
    private LinearLayout carouselLayout;
    /**
     * Position in stepList of the step shown on the card; reset to 0 whenever a new list arrives.
     */
    private int carouselIndex;
    private List<TaskTuiListEntity> stepList;
    /**
     * Step last shown by showStep; its jumpData is what a tap on the step layout opens.
     */
    private TaskTuiListEntity currentStep;
    private RelativeLayout stepCard;
    private SimpleDraweeView stepIcon;
    private TextView titleText, commentText, rewardText, additionText;
    private LinearLayout stepLayout;
    /**
     * Set when the step card opens another page, so onResume reloads the step list on return.
     */
    private boolean jumpPending;
    /**
     * Reward entity from the Intent; the reward button only claims with it when it is non-null and
     * five sign-ins are recorded.
     */
    private SignHongbaoEntity hongbaoEntity;
    /**
     * Number of entries in the last successful finish-status response, or 0 when that list was
     * empty; it drives the button label and the claim branch.
     */
    private int signCount;
    private int pageType;
    private int statusBarType;
    private int refreshType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_five);
        // Both extras are read before initViews because the title is set from signType there.
        signType = getIntent().getStringExtra("com.belnelin.huluz.key_sign_type");
        hongbaoEntity = (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        pageType = 2;
        statusBarType = 1;
        initViews();
        // Starts the first load directly; the refreshing spinner is already turned on in
        // initViews.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_fb3c59, R.color.color_ff3a2a);
        // Pull-to-refresh calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
        titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setDrakChenjinshiRight(0, true, R.mipmap.back_white);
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
        bannerImage = (SimpleDraweeView) findViewById(R.id.banner_image);
        int w = ScreenUtil.getScreenWidth(activity);
        // Keeps the banner at a 375:216 ratio of the screen width; e.g. width 1080 gives 1080 *
        // 216 / 375 = 622 px with integer division.
        ScreenUtil.setViewSize(activity, bannerImage, w, (w * (216)) / 375);
        ImageLoader2.load(bannerImage, Uri.parse("http://static.cdn-one.example/img/system/bg_qiandao_five.png"));
        tipsText = (TextView) findViewById(R.id.tips_text);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        com.zzhoujay.richtext.c_2.b_2 builder = com.zzhoujay.richtext.b_2.k(TaskDialogHelper.getInstance().getConfigValue("signTipsV5"));
        // Each link string passed to this callback is parsed as JSON into a JumpEntity and handed
        // to ActivityNavigator.handleJump, and true is returned.
        builder.d(new com.zzhoujay.richtext.f.k() {
            @Override
            public boolean a(String url) {
                JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                ActivityNavigator.handleJump(activity, entity, "");
                return true;
            }
        });
        builder.c(tipsText);
        // The counter text gets the typeface set by TaskDialogHelper.
        progressText = (TextView) findViewById(R.id.progress_text);
        TaskDialogHelper.getInstance().setDinTypeface(activity, progressText);
        firstRecyclerView = (RecyclerView) findViewById(R.id.first_recycler_view);
        firstAdapter = new TaskListAdapter(activity);
        // Three columns, so the three top tiles fill one row.
        firstLayoutManager = new GridLayoutManager(activity, 3);
        firstRecyclerView.setLayoutManager(firstLayoutManager);
        firstRecyclerView.setAdapter(firstAdapter);
        secondRecyclerView = (RecyclerView) findViewById(R.id.second_recycler_view);
        secondAdapter = new TaskListAdapter(activity);
        // Two columns, so the two bottom tiles fill one row.
        secondLayoutManager = new GridLayoutManager(activity, 2);
        secondRecyclerView.setLayoutManager(secondLayoutManager);
        secondRecyclerView.setAdapter(secondAdapter);
        rewardButton = (TextView) findViewById(R.id.reward_button);
        rewardButton.setSelected(true);
        // The reward button, carousel layout and step layout share this activity's onClick and are
        // told apart by view id.
        rewardButton.setOnClickListener(this);
        carouselLayout = (LinearLayout) findViewById(R.id.carousel_layout);
        carouselLayout.setOnClickListener(this);
        stepLayout = (LinearLayout) findViewById(R.id.step_layout);
        stepLayout.setOnClickListener(this);
        rewardText = (TextView) findViewById(R.id.reward_text);
        additionText = (TextView) findViewById(R.id.addition_text);
        stepCard = (RelativeLayout) findViewById(R.id.step_card);
        stepIcon = (SimpleDraweeView) findViewById(R.id.step_icon);
        titleText = (TextView) findViewById(R.id.title_text);
        commentText = (TextView) findViewById(R.id.comment_text);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Above the status-bar height the transparent style with the white back icon is
                // applied again on every scroll event; past it, the opaque style with dark
                // status-bar text is applied once until the user scrolls back up.
                if (scrollY < statusBarHeight) {
                    // 透明
                    int alpha = 255 * scrollY / statusBarHeight;
                    titleDark = false;
                    titleView.setDrakChenjinshiRight(0, true, R.mipmap.back_white);
                    // 移动端状态栏
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setDrakChenjinshiRight(255, false, R.mipmap.back_w51);
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids registered in initViews are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reward_button:
                // With five or more sign-ins the button claims through the Intent's reward entity;
                // otherwise it opens the task dialog, unless the stored "is_cpl" int equals 1.
                if (signCount >= 5) {
                    if (hongbaoEntity != null) {
                        loadSignExtraCondition(hongbaoEntity);
                    }
                } else {
                    int isCpl = YdApplication.getInstance().getInt("is_cpl", 0);
                    if (isCpl != 1) {
                        ActivityNavigator.openTaskDialog(activity);
                    }
                }
                break;
            case R.id.carousel_layout:
                // Moves the carousel one step and wraps to the start; e.g. with 3 steps and index
                // 2, the index becomes 3, which is greater than 2, so it goes back to 0.
                if (stepList != null && stepList.size() > 0) {
                    carouselIndex++;
                    if (carouselIndex > stepList.size() - 1) {
                        carouselIndex = 0;
                    }
                    showStep(stepList.get(carouselIndex));
                }
                break;
            case R.id.step_layout:
                if (currentStep != null) {
                    // Marked before the jump so that onResume, after the target page closes,
                    // reloads the step list.
                    jumpPending = true;
                    ActivityNavigator.handleJumpData(activity, currentStep.jumpData, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Both requests run at once and each callback calls finishLoading on its own, so they may
        // finish in either order.
        refreshType = 2;
        loadFinishStatus();
        loadTuiList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从其他页面回来不是第一次加载,刷新
        if (paused) {
            paused = false;
            onRefresh();
        }
        // Reloads only the step list after a step card jump.
        if (jumpPending) {
            jumpPending = false;
            loadTuiList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    private void loadTuiList() {
        // The listener runs with the step list from RequestHelper.loadTaskTuiList.
        RequestHelper.loadTaskTuiList(activity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> taskList) {
                // The new list replaces stepList and always shows its first entry, and
                // carouselIndex resets to it.
                TaskSignFiveActivity.this.finishLoading();
                // On a null list the card's visibility, stepList and the displayed step stay as
                // they were.
                if (taskList != null) {
                    stepCard.setVisibility(View.VISIBLE);
                    stepList = taskList;
                    carouselIndex = 0;
                    showStep(stepList.get(0));
                }
            }
        });
    }

    private void loadFinishStatus() {
        // The response is parsed into SignTaskStringResult; onFinish calls finishLoading, and
        // onResultReceived rebuilds the tiles.
        HttpHelper.sendRequest(new RGetSignTaskFinishRequest(), new JsonResponseHandler(activity, SignTaskStringResult.class) {
            @Override
            public void onFinish() {
                TaskSignFiveActivity.this.finishLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignTaskStringResult bResult = (SignTaskStringResult) result;
                // If the request fails or data is null, the grids, counter and button keep their
                // previous content.
                if (bResult != null && bResult.isSuccess() && bResult.data != null) {
                    // Cleared first because the lists are reused; without this, each refresh would
                    // append another set of five tiles.
                    topTasks.clear();
                    bottomTasks.clear();
                    if (bResult.data.size() > 0) {
                        // The count is the size of data, and each entry is the image of one
                        // finished sign-in.
                        signCount = bResult.data.size();
                        if (signCount >= 5) {
                            rewardButton.setText("领取签到奖励");
                        } else {
                            rewardButton.setText("未满足条件，去做任务");
                        }
                        // The counter shows the raw count, so a list of 7 entries reads "7/5".
                        progressText.setText(signCount + "/5");
                        // Only the first five entries are used. Type 1 tiles carry a returned
                        // entry, and type 2 tiles carry the fixed placeholder image.
                        if (signCount >= 5) {
                            topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                            topTasks.add(new TaskNoFinishEntity(bResult.data.get(1), 1));
                            topTasks.add(new TaskNoFinishEntity(bResult.data.get(2), 1));
                            bottomTasks.add(new TaskNoFinishEntity(bResult.data.get(3), 1));
                            bottomTasks.add(new TaskNoFinishEntity(bResult.data.get(4), 1));
                        } else {
                            // Entries fill the slots in order and placeholders pad the rest. For
                            // example, 2 entries give top = [d0, d1, placeholder] and bottom =
                            // [placeholder, placeholder].
                            switch (signCount) {
                                case 1:
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                                    topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    break;
                                case 2:
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(1), 1));
                                    topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    break;
                                case 3:
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(1), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(2), 1));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    break;
                                case 4:
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(1), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(2), 1));
                                    bottomTasks.add(new TaskNoFinishEntity(bResult.data.get(3), 1));
                                    bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                                    break;
                                case 5:
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(0), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(1), 1));
                                    topTasks.add(new TaskNoFinishEntity(bResult.data.get(2), 1));
                                    bottomTasks.add(new TaskNoFinishEntity(bResult.data.get(3), 1));
                                    bottomTasks.add(new TaskNoFinishEntity(bResult.data.get(4), 1));
                                    break;
                            }
                        }
                    } else {
                        // An empty list resets the count to 0 and shows five placeholder tiles, so
                        // the reward button falls back to the task-dialog branch.
                        signCount = 0;
                        rewardButton.setText("未满足条件，去做任务");
                        topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                        topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                        topTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                        bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                        bottomTasks.add(new TaskNoFinishEntity("http://static.cdn-two.example/img/system/loked.png", 2));
                        progressText.setText("0/5");
                    }
                    // Both grids are replaced only after the five tiles are built.
                    firstAdapter.replaceAll(topTasks);
                    secondAdapter.replaceAll(bottomTasks);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showStep(TaskTuiListEntity entity) {
        // Stored before the card is filled, so a tap on the step layout opens the step currently
        // shown.
        currentStep = entity;
        // With a positive bonus the amount shown is reward plus addition, formatted to 2 places by
        // StringUtil.formatFloatGrouped, and the bonus gets its own label; e.g. reward 1.2 and
        // addition 0.3 give a total of 1.5. Otherwise the reward is concatenated as it is and the
        // label is hidden.
        if (currentStep.step.addition > 0) {
            additionText.setVisibility(View.VISIBLE);
            rewardText.setText("+" + StringUtil.formatFloatGrouped(currentStep.step.reward + currentStep.step.addition, 2) + "元");
            additionText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(currentStep.step.addition, 2));
        } else {
            additionText.setVisibility(View.GONE);
            rewardText.setText("+" + currentStep.step.reward + "元");
        }
        // A blank logo, title or comment leaves that view as the previous step left it, because
        // nothing is cleared here.
        if (StringUtil.isNotBlank(currentStep.logo)) {
            ImageLoader2.load(stepIcon, Uri.parse(currentStep.logo));
        }
        if (StringUtil.isNotBlank(currentStep.title)) {
            titleText.setText(currentStep.title);
        }
        if (StringUtil.isNotBlank(currentStep.step.comment)) {
            commentText.setText(currentStep.step.comment);
        }
    }

}
