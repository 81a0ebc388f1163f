/*
 * Shows a leaderboard screen for one mini-game passed in the launching intent, with a daily tab
 * and an all-time tab, a podium for the top three, a list of reward tiers and a countdown to the
 * end of the daily ranking. onCreate reads the game and the starting tab, builds the views, then
 * asks for permissions; only a grant triggers the first onRefresh. onRefresh fetches the board for
 * currentType, fills the podium and the matching rank adapter, and restarts the countdown, which
 * handleMessage advances one tick per second through countdownHandler. The start button asks the
 * server to start a game and opens it on success, and a reward claim through the
 * LevelRewardListener callback refreshes the board when the server reports success. Scrolling
 * fades the title bar in and swaps the status-bar font colour.
 */
package com.belnelin.huluz.activity.xiaochengxu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.LevelRewardListener;
import com.belnelin.huluz.activity.dialog.RulesDialog;
import com.belnelin.huluz.adapter.game.RangeAdapter;
import com.belnelin.huluz.adapter.game.RankAdapter;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengMingCiEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengPaihangEntity;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengChuanguanLingquRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengDabangRequest;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengGamePostStartRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengDaBangResult;
import com.belnelin.huluz.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 南风-打榜
 */
public class NanfengDaBangActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LevelRewardListener, MessageHandler.CountdownListener {

    /**
     * Its scroll offset drives the title fade set up at the end of initViews.
     */
    private ScrollNestScrollView scrollView;

    /**
     * Background and game icon, each loaded once in initViews.
     */
    private SimpleDraweeView bgImage, iconImage;
    /**
     * Tab selector: 0 means daily and -1 means total; the value is sent unchanged as the type in
     * the board request, and switchTab styles the views only for these two values.
     */
    private int currentType;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque; if it is 0,
     * the fade branch is never entered for non-negative scroll offsets.
     */
    private int fadeDistance;
    /**
     * Created lazily when the rules button is tapped, and set back to null on dismiss so the next
     * tap builds a new dialog.
     */
    private RulesDialog commonDialog;
    /**
     * Set once the title has switched to its opaque dark style, so ImmersionBar is not reset again
     * on every scroll event past fadeDistance; it is cleared again on returning inside the fade
     * zone.
     */
    private boolean titleDark;

    /**
     * Hidden until the first successful board response makes it visible.
     */
    public LinearLayout headerPanel;//头部

    public LinearLayout listPanel;
    public LinearLayout footerPanel;

    private TextView dailyTab;//日排行tab
    private TextView totalTab;//总排行tab

    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;
    private TextView firstReward;
    private TextView secondReward;
    private TextView thirdReward;

    /**
     * Shown only while the daily tab is selected.
     */
    private TextView countdownText;//每日排行榜倒计时

    private SimpleDraweeView firstAvatar;
    private SimpleDraweeView secondAvatar;
    private SimpleDraweeView thirdAvatar;

    private LinearLayout startButton;

    private CustomRecyclerView rewardRecycler;
    private RangeAdapter rewardAdapter;

    private CustomRecyclerView dailyRankList;
    private RankAdapter dailyAdapter;

    private CustomRecyclerView totalRankList;
    private RankAdapter totalAdapter;

    /**
     * Rebuilt on every successful refresh: an optional row for the current user, then either the
     * server's ranking entries or a single placeholder of view type 25, and then handed to the
     * adapter of the requested tab.
     */
    public List<NanfengPaihangEntity> rankItems = new ArrayList<>();

    /**
     * Required: onCreate finishes the activity when it is absent, and its id is sent with every
     * request here.
     */
    private NanfengGaneCommenEntity gameEntity;

    /**
     * Milliseconds left in the daily ranking, taken from the response and lowered by 1000 on each
     * countdown tick.
     */
    public long endTime;
    public MessageHandler countdownHandler;

    /**
     * Asks for phone-state and storage access; a grant starts the first load with the refresh
     * spinner showing, and a denial closes the screen.
     */
    private void checkPermissions() {
        List<PermissionEntity> permissionEntities = new ArrayList<>();
        permissionEntities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionEntities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissionEntities, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Posting queues the work on the UI thread behind pending layout, so the spinner
                // is set on a laid-out view before the request starts.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * Only changes visibility and styling: the selected tab gets the selected colour, fake bold
     * and scaled size 6, the other gets size 5; callers must call onRefresh themselves to load
     * that tab's data.
     */
    public void switchTab(int tab) {
        currentType = tab;
        if (tab == 0) {
            // 点击今日通
            dailyRankList.setVisibility(View.VISIBLE);
            totalRankList.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            dailyTab.setTextColor(this.getResources().getColor(R.color.tab_text_selected));
            totalTab.setTextColor(this.getResources().getColor(R.color.tab_text_normal));
            TaskDialogHelper.getInstance().setFakeBold(dailyTab, true);
            TaskDialogHelper.getInstance().setFakeBold(totalTab, false);
            dailyTab.setTextSize(ScreenUtil.scaledTextSize(mActivity, 6));
            totalTab.setTextSize(ScreenUtil.scaledTextSize(mActivity, 5));
        } else if (tab == -1) {
            totalRankList.setVisibility(View.VISIBLE);
            dailyRankList.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            TaskDialogHelper.getInstance().setFakeBold(totalTab, true);
            TaskDialogHelper.getInstance().setFakeBold(dailyTab, false);
            totalTab.setTextSize(ScreenUtil.scaledTextSize(mActivity, 6));
            dailyTab.setTextSize(ScreenUtil.scaledTextSize(mActivity, 5));
            totalTab.setTextColor(this.getResources().getColor(R.color.tab_text_selected));
            dailyTab.setTextColor(this.getResources().getColor(R.color.tab_text_normal));
        }
    }

    /**
     * One tick of the countdown. Example with endTime 2500: it shows 2 s and reschedules, leaving
     * 1500; then it shows 1 s, leaving 500; then 0 s, leaving -500; the next tick sees a negative
     * value, refreshes the board and sends no further tick, so the chain stops until a refresh
     * restarts it.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 60001:
                // 倒计时结束后重新拉取榜单，否则每秒更新一次
                if (endTime < 0) {
                    onRefresh();
                } else {
                    // Integer division truncates to whole seconds, so 1999 ms is shown as 1
                    // second.
                    countdownText.setText(TimeUtils.formatDuration(endTime / 1000) + " 后今日冲榜结束");
                    countdownHandler.sendEmptyMessageDelayed(60001, 1000);
                }
                // Runs after either branch, so the value keeps falling even on the tick that
                // triggers the refresh.
                endTime -= 1000;
                break;
        }
    }

    /**
     * Sends a claim request for the given reward's id, keeps a loading indicator up until the
     * request finishes, toasts the server message, and reloads the board only when the claim
     * succeeded.
     */
    @Override
    public void onLevelRewardLoaded(final NanfengGaneLevelRewardListEntity levelRewardEntity, int position) {
        showLoading(mActivity);
        HttpHelper.sendRequest(new RGetNanfengChuanguanLingquRequest(levelRewardEntity.id), new JsonResponseHandler(mActivity, BaseResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult rootResult) {
                super.onResultReceived(rootResult);
                if (rootResult != null) {
                    ToastUtil2.showNonEmptyMessage(mActivity, rootResult.msg);
                    if (rootResult.success) {
                        onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Needs gameEntity set and the layout inflated first, since it reads the game's icon and title
     * and looks up views; onCreate keeps that order.
     */
    @Override
    protected void initViews() {
        super.initViews();
        headerPanel = (LinearLayout) findViewById(R.id.ll_top_panel1);
        listPanel = (LinearLayout) findViewById(R.id.ll_top_panel2);
        footerPanel = (LinearLayout) findViewById(R.id.ll_bottom_panel);

        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);

        dailyTab = (TextView) findViewById(R.id.tv_jinritong);
        totalTab = (TextView) findViewById(R.id.tv_zongtongbang);

        // switchTab runs before onRefresh so the request is sent with the newly selected type.
        dailyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
                onRefresh();
            }
        });
        totalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(-1);
                onRefresh();
            }
        });

        firstName = (TextView) findViewById(R.id.name1);
        secondName = (TextView) findViewById(R.id.name2);
        thirdName = (TextView) findViewById(R.id.name3);
        firstReward = (TextView) findViewById(R.id.tv_reward1);
        secondReward = (TextView) findViewById(R.id.tv_reward2);
        thirdReward = (TextView) findViewById(R.id.tv_reward3);

        firstAvatar = (SimpleDraweeView) findViewById(R.id.iv_head1);
        secondAvatar = (SimpleDraweeView) findViewById(R.id.iv_head2);
        thirdAvatar = (SimpleDraweeView) findViewById(R.id.iv_head3);

        startButton = (LinearLayout) findViewById(R.id.ll_game);
        // Sends a start request with the game's id and game value; on success it opens the game
        // screen with the returned data, otherwise it toasts the server message.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(mActivity);
                HttpHelper.sendRequest(new RGetNanfengGamePostStartRequest(gameEntity.id, gameEntity.game), new JsonResponseHandler(mActivity, NanfengStartGameResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        super.onResultReceived(result);
                        NanfengStartGameResult startGameResult = (NanfengStartGameResult) result;
                        if (startGameResult != null) {
                            if (startGameResult.success) {
                                ActivityNavigator.openNanfengGame(mActivity, gameEntity, startGameResult.data);
                            } else {
                                ToastUtil2.showNonEmptyMessage(mActivity, result.msg);
                            }
                        }
                    }
                });
            }
        });

        bgImage = (SimpleDraweeView) findViewById(R.id.sdv_bg);
        iconImage = (SimpleDraweeView) findViewById(R.id.iv_icon);

        ImageLoader2.load(bgImage, Uri.parse("http://static.cdn.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        ImageLoader2.load(iconImage, Uri.parse(gameEntity.icon));

        // The fade finishes once the content has scrolled by the status bar height.
        fadeDistance = statusBarHeight;
        swipeRefreshLayout = findViewById(R.id.srl);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        scrollView = findViewById(R.id.scrollview);

        titleView = findViewById(R.id.title_view);
        titleView.setTitle(gameEntity.game);
        titleView = findViewById(R.id.title_view);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("打榜规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown only if not already on screen; the dismiss listener set
                // below drops the reference, so a reopened dialog is built fresh.
                if (commonDialog == null) {
                    commonDialog = new RulesDialog(mActivity, Gravity.CENTER, null, 2);
                }
                if (!commonDialog.isShowing()) {
                    commonDialog.show();
                }
                commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        commonDialog = null;
                    }
                });
            }
        });
        // Starts fully transparent in the light style, matching a scroll offset of 0.
        titleView.setDrakNanfengChuanguang(0, true);
        titleView.setTransStyle();
        rewardAdapter = new RangeAdapter(mActivity);
        rewardRecycler = (CustomRecyclerView) findViewById(R.id.rv_reward);
        rewardRecycler.setAdapter(rewardAdapter);
        dailyAdapter = new RankAdapter(mActivity);
        totalAdapter = new RankAdapter(mActivity);
        dailyRankList = (CustomRecyclerView) findViewById(R.id.rv_daily_rank);
        dailyRankList.setAdapter(dailyAdapter);

        totalRankList = (CustomRecyclerView) findViewById(R.id.rv_total_rank);
        totalRankList.setAdapter(totalAdapter);

        // Inside the fade zone alpha grows linearly, e.g. fadeDistance 60 and scrollY 30 give 30 *
        // 255 / 60 = 127; past it, the title is switched to opaque with dark status-bar text just
        // once, until the view scrolls back.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This branch resets ImmersionBar on every event in the zone and clears titleDark,
                // so scrolling out again reapplies the dark style.
                if (scrollY < fadeDistance) {
                    int alpha = scrollY * 255 / NanfengDaBangActivity.this.fadeDistance;
                    titleDark = false;
                    titleView.setDrakNanfengChuanguang(alpha, true);
                    ImmersionBar.with(mActivity).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setDrakNanfengChuanguang(255, false);
                    ImmersionBar.with(mActivity).reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });
    }

    /**
     * The game must be present before anything is inflated; the handler exists before initViews,
     * switchTab runs after the views are found, and the first data load waits for the permission
     * result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameEntity = (NanfengGaneCommenEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // Any value other than 0 ends up on the total tab through the check below.
        currentType = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        if (gameEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_nanfeng_da_bang);
        countdownHandler = new MessageHandler(this);
        initViews();
        checkPermissions();
        if (currentType == 0) {
            switchTab(0);
        } else {
            switchTab(-1);
        }
    }

    /**
     * Marks the board as stale so onResume reloads it when the user returns, for example from the
     * game screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    /**
     * Reloads the board for the current tab; the type is captured when the request is sent, so a
     * late reply fills the adapter of the tab it asked for even if the user has switched since.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        final int requestType = currentType;
        HttpHelper.sendRequest(new RGetNanfengDabangRequest(gameEntity.id, requestType), new JsonResponseHandler(mActivity, NanfengDaBangResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                stopRefreshing();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NanfengDaBangResult daBangResult = (NanfengDaBangResult) result;
                if (daBangResult != null && daBangResult.success) {
                    if (daBangResult.data != null) {
                        endTime = daBangResult.data.endTime;
                        // Pending ticks are removed before a new one is sent, so only one tick
                        // chain runs; otherwise each refresh would add a chain and the countdown
                        // would drop several seconds per second.
                        countdownHandler.removeMessages(60001);
                        countdownHandler.sendEmptyMessage(60001);

                        List<NanfengMingCiEntity> rewardEntities = daBangResult.data.reward;
                        // The first three reward entries go to the podium labels and any further
                        // ones to rewardAdapter; e.g. with 5 entries, labels get entries 0 to 2
                        // and the adapter gets 3 and 4. With 3 or fewer, the adapter is not
                        // replaced and unset labels keep their previous text.
                        if (rewardEntities != null && rewardEntities.size() > 0) {
                            if (daBangResult.data.reward.size() >= 3) {
                                firstReward.setText("+" + daBangResult.data.reward.get(0).reward + "元");
                                secondReward.setText("+" + daBangResult.data.reward.get(1).reward + "元");
                                thirdReward.setText("+" + daBangResult.data.reward.get(2).reward + "元");

                                if (daBangResult.data.reward.size() > 3) {
                                    rewardAdapter.replaceAll(daBangResult.data.reward.subList(3, daBangResult.data.reward.size()));
                                }
                            } else if (daBangResult.data.reward.size() >= 2) {
                                firstReward.setText("+" + daBangResult.data.reward.get(0).reward + "元");
                                secondReward.setText("+" + daBangResult.data.reward.get(1).reward + "元");
                            } else {
                                firstReward.setText("+" + daBangResult.data.reward.get(0).reward + "元");
                            }
                        }

                        // Cleared first so rows from the previous response or tab do not carry
                        // over.
                        rankItems.clear();
                        BaseEntity baseEntity = daBangResult.data.user;
                        if (baseEntity != null) {
                            // View type 24 marks the current user's row; it is a BaseEntity, so it
                            // is added through a raw List cast.
                            baseEntity.viewType = 24;
                            ((List) rankItems).add(baseEntity);
                        }

                        // With three or more entries, the top three fill the podium and all
                        // entries go into the list; with one or two, missing podium slots show the
                        // "虚位以待" text and the default avatar, and one placeholder of type 25 is
                        // added instead of the entries; an empty or missing list shows three
                        // placeholders and one type-25 row.
                        List<NanfengPaihangEntity> paihangEntities = daBangResult.data.sort;
                        if (paihangEntities != null && paihangEntities.size() > 0) {
                            if (daBangResult.data.sort.size() >= 3) {
                                firstName.setText(daBangResult.data.sort.get(0).userName);
                                secondName.setText(daBangResult.data.sort.get(1).userName);
                                thirdName.setText(daBangResult.data.sort.get(2).userName);
                                ImageLoader2.load(firstAvatar, Uri.parse(daBangResult.data.sort.get(0).userFaceUrl));
                                ImageLoader2.load(secondAvatar, Uri.parse(daBangResult.data.sort.get(1).userFaceUrl));
                                ImageLoader2.load(thirdAvatar, Uri.parse(daBangResult.data.sort.get(2).userFaceUrl));
                                rankItems.addAll(daBangResult.data.sort);
                            } else if (daBangResult.data.sort.size() >= 2) {
                                firstName.setText(daBangResult.data.sort.get(0).userName);
                                secondName.setText(daBangResult.data.sort.get(1).userName);
                                thirdName.setText("虚位以待");
                                ImageLoader2.load(firstAvatar, Uri.parse(daBangResult.data.sort.get(0).userFaceUrl));
                                ImageLoader2.load(secondAvatar, Uri.parse(daBangResult.data.sort.get(1).userFaceUrl));
                                ImageLoader2.load(thirdAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                                rankItems.add(new NanfengPaihangEntity(25));
                            } else {
                                int size = daBangResult.data.sort.size();
                                firstName.setText(daBangResult.data.sort.get(0).userName);
                                secondName.setText("虚位以待");
                                thirdName.setText("虚位以待");
                                ImageLoader2.load(firstAvatar, Uri.parse(daBangResult.data.sort.get(0).userFaceUrl));
                                ImageLoader2.load(secondAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                                ImageLoader2.load(thirdAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                                rankItems.add(new NanfengPaihangEntity(25));
                            }
                        } else {
                            firstName.setText("虚位以待");
                            secondName.setText("虚位以待");
                            thirdName.setText("虚位以待");
                            ImageLoader2.load(firstAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                            ImageLoader2.load(secondAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                            ImageLoader2.load(thirdAvatar, ScreenUtil.getResourceUri(mActivity, R.mipmap.rank_avatar_default));
                            rankItems.add(new NanfengPaihangEntity(25));
                        }

                        // Panels stay hidden until a response with data arrives, so a failed first
                        // load leaves them hidden.
                        headerPanel.setVisibility(View.VISIBLE);
                        listPanel.setVisibility(View.VISIBLE);
                        footerPanel.setVisibility(View.VISIBLE);

                        // The adapter is picked from the type the request was sent with; the
                        // list visibility only changes if that tab is still current.
                        if (requestType == 0) {
                            if (currentType == 0) {
                                dailyRankList.setVisibility(View.VISIBLE);
                                totalRankList.setVisibility(View.GONE);
                            }

                            dailyAdapter.replaceAll(rankItems);
                        } else if (requestType == -1) {
                            if (currentType == -1) {
                                dailyRankList.setVisibility(View.GONE);
                                totalRankList.setVisibility(View.VISIBLE);
                            }

                            totalAdapter.replaceAll(rankItems);
                        }
                    } else {
                        // Success without data shows the server message and leaves the current
                        // board as it was.
                        ToastUtil2.showNonEmptyMessage(mActivity, daBangResult.msg);
                    }
                }
            }
        });
    }

    /**
     * The flag is cleared before the reload, so only one refresh follows each pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so no tick refreshes the board or updates views after the activity
        // is gone.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(60001);
        }
        super.onDestroy();
    }
}
