/*
 * Shows a red-envelope activity landing page. On create and on each pull-to-refresh, loadAllData
 * starts several independent network and config loads, and each callback fills its own part of the
 * HomeFragmentBinding layout and then calls finishRefresh. The base config callback sets
 * sessionNum and only then starts the activity config and session status loads. The session status
 * reply picks a countdown target and starts the current-session load, and both of these later
 * callbacks can redraw the three session icons from sessionNum, showLandingMsg and
 * allSessionConfig. A CountDownTimer writes hours, minutes and seconds into three text views and
 * closes the page three seconds after reaching zero, while two rolling banners split one list by
 * index, with the bottom one started 400 ms later through MessageHandler message 10005.
 */
package com.belnelin.huluz.newyearactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.HomeFragmentBinding;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoTopEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.newyearactivity.adapter.NewYearHistoryAdapter;
import com.belnelin.huluz.newyearactivity.adapter.NewYearRollBannerAdapter;
import com.belnelin.huluz.newyearactivity.adapter.TaskTuiBannerAdapter;
import com.belnelin.huluz.newyearactivity.entity.NewYearAllSessionEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearConfigEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearRollEntity;
import com.belnelin.huluz.newyearactivity.entity.NewYearSecondEntity;
import com.belnelin.huluz.newyearactivity.http.NewYearRollRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearRollResult;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageHandler.CountdownListener so the MessageHandler built in initViews can hand
 * its messages back to handleMessage on this activity.
 */
public class NewYearLandingPageActivity extends BaseActivity implements MessageHandler.CountdownListener {

    /**
     * Inflated in onCreate before anything else runs; every view update in this class goes through
     * it.
     */
    private HomeFragmentBinding binding;
    /**
     * Tasks whose jumpData parses to dataType 1. It is rebuilt on each showTuiTasks call and then
     * split into banner pages.
     */
    private List<TaskTuiListEntity> jumpTaskList;
    /**
     * Pages for the vertical banner, each entry wrapping up to four tasks from jumpTaskList, with
     * at most two entries.
     */
    private List<TaskTuiListEntity> bannerTaskList;
    private TaskTuiBannerAdapter bannerAdapter;

    /**
     * Backing list for the top rolling banner. The adapter is built over this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<NewYearRollEntity> rollLeftList;
    /**
     * Backing list for the bottom banner. When it ends up empty, infoContainer is hidden and the
     * bottom banner is not restarted.
     */
    private List<NewYearRollEntity> rollRightList;
    private NewYearRollBannerAdapter rollLeftAdapter;
    private NewYearRollBannerAdapter rollRightAdapter;

    /**
     * Created in initViews and set to null in onDestroy, which is why loadRollList checks it for
     * null before posting message 10005.
     */
    private MessageHandler messageHandler;

    /**
     * When true, updateSessionIcons shows the notscan icon in every slot, even for sessions
     * already reached. Only the no-envelopes, not-closing branch of updateSessionState changes it.
     */
    private boolean showLandingMsg;
    /**
     * Session schedule parsed from remote config. It stays null until loadActivityConfig parses
     * it, and updateSessionState redraws the icons only when it is non-null.
     */
    private NewYearAllSessionEntity allSessionConfig;

    /**
     * startCountdown cancels the previous timer and onDestroy cancels the last, so at most one
     * timer is left running.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initViews() {
        super.initViews();
        // Full screen width in pixels, used as the base for both image sizes.
        int right = ScreenUtil.getScreenWidth(context);
        // Height keeps a 375:270 width-to-height ratio. Multiplying before dividing matters with
        // int math, since 270 / 375 alone is 0. For a 1080 px screen: 1080 * 270 / 375 = 777.
        ScreenUtil.setViewSize(context, binding.logoIcon, right, 270 * right / 375);

        int widthLeft = (right - ScreenUtil.dip2px(context, 16));
        // Width is the screen minus 16 dp, and height follows a 359:291 ratio. With 1080 px and 16
        // dp as 48 px, width is 1032 and height is 1032 * 291 / 359 = 836.
        ScreenUtil.setViewSize(context, binding.leftIcon, widthLeft, widthLeft * 291 / 359);

        binding.titleView.setDrak(getResources().getColor(R.color.white));//设置颜色
        binding.titleView.setTransStyle();

        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.red_);

        // Built here so it exists before onCreate reaches loadAllData; loadRollList uses it to
        // delay the bottom banner start.
        messageHandler = new MessageHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the views and keeps onFinish from scheduling
        // another finish after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (messageHandler != null) {
            // Drops a pending bottom-banner start so handleMessage cannot restart bannerBottom
            // after it is stopped below.
            messageHandler.removeMessages(10005);
            messageHandler = null;
        }
        // Both rolling banners are stopped here, since loadRollList may have started either one.
        binding.bannerTop.stop();
        binding.bannerBottom.stop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation comes first because initViews and every later step read binding.
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: initViews creates messageHandler, initLists creates the lists that
        // loadRollList and showTuiTasks fill, and initTaskList sets the adapter that showTaskList
        // feeds, all before loadAllData starts any request.
        initViews();
        initLists();
        initListeners();
        initTaskList();
        loadAllData();
    }

    private void initLists() {
        jumpTaskList = new ArrayList<>();
        bannerTaskList = new ArrayList<>();
        rollLeftList = new ArrayList<>();
        rollRightList = new ArrayList<>();
    }

    private void initListeners() {
        // Pull-to-refresh reruns the whole loadAllData, not just one section.
        binding.clickableContainer.setOnClickListener(this::onScrollToBottomClick);
        binding.refreshLayout.setOnRefreshListener(this::loadAllData);
        binding.bottomContainer.setOnClickListener(this::onHomeClick);

        // The title bar's listener only closes the page.
        binding.titleView.setListener(() -> {
            finish();
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the top offset of the first attached child; it turns negative once the
                // list has scrolled down, and stays 0 when there are no children.
                int scrollY = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    scrollY = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh is allowed only while the first child sits at or below the top
                // edge. A downward drag inside a scrolled list therefore scrolls it instead of
                // refreshing.
                binding.refreshLayout.setEnabled(scrollY >= 0);
            }
        });
        // View.OnScrollChangeListener and setOnScrollChangeListener exist from API 23 (M) onward,
        // hence the version check. On older devices only the list listener toggles refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChanged);
        }

    }

    private void loadAllData() {
        // pendingRequests is reset before any load starts. Six loads begin here and
        // applyBaseConfig begins two more once the base config arrives, and each of their
        // callbacks calls finishRefresh.
        pendingRequests = 8;
        loadBaseConfig();
        loadLotteryEntry();
        loadTuiTasks();
        loadBanners();
        loadRedEnvelopeRule();
        loadRollList();
    }

    private void loadSessionStatus() {
        // The reply goes to onSessionLoaded, which picks the countdown target and then calls
        // loadCurrentSession.
        RequestHelper.loadNewYearSecond(context, (data, msg, status) -> {
            onSessionLoaded(data, msg, status);
        });
    }

    private void loadCurrentSession(boolean showCloseIcon) {
        // showCloseIcon is carried through to updateSessionState, which uses it to pick the
        // end-of-activity text when no envelopes remain.
        RequestHelper.loadNewYearNumber(context, (data, status, msg) -> {
            updateSessionState(showCloseIcon, data, status, msg);
        });
    }

    private void loadBaseConfig() {
        // applyBaseConfig sets sessionNum and only then starts the activity config and session
        // status loads, whose callbacks read it.
        RequestHelper.loadNewYearConfig(context, data -> {
            applyBaseConfig(data);
        });
    }

    private void loadActivityConfig() {
        // Asks TaskDialogHelper for a single config tag; only the first returned value is used.
        String[] arr = {"newYearRedEnvelopeConfig"};
        TaskDialogHelper.getInstance().loadConfigList(context, arr, new TagListListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTagsLoaded(List<String> tagValues) {
                if (tagValues != null && tagValues.size() > 0) {
                    Logger.error("config====", tagValues.get(0));
                    try {
                        if (StringUtil.isNotBlank(tagValues.get(0))) {
                            Gson gson = new Gson();
                            // The tag value is JSON mapped to NewYearAllSessionEntity. A parse
                            // failure lands in the catch below and leaves allSessionConfig and the
                            // views as they were.
                            NewYearAllSessionEntity entity = gson.fromJson(tagValues.get(0), NewYearAllSessionEntity.class);
                            if (entity != null) {
                                binding.discountText.setText("活动时间:" + TimeUtils.formatStartDate(entity.activityStartTime)
                                        + "-" + TimeUtils.formatEndDate(entity.activityEndTime));
                                // Stored before reportSessionEvent, which returns without
                                // reporting while allSessionConfig is null.
                                allSessionConfig = entity;
                                reportSessionEvent();
                                // Icons are drawn with showLandingMsg as it stands now; if
                                // updateSessionState changes it later, that method redraws them.
                                updateSessionIcons(entity.sessionNum1, entity.sessionNum2, entity.sessionNum3);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Called whether or not parsing worked, and also on the error path, so this load
                // reaches finishRefresh on every path.
                finishRefresh();
            }

            @Override
            public void onTagsError() {
                finishRefresh();
            }
        });
    }

    /**
     * Current session number from the base config: 1 by default or when that config is null.
     * updateSessionIcons compares each slot's sessionNum against it, and reportSessionEvent builds
     * event names from it.
     */
    private int sessionNum = 1;

    private void loadRedEnvelopeRule() {
        String[] arr = {"newYearRedEnvelope_rule"};
        TaskDialogHelper.getInstance().loadConfigList(context, arr, new TagListListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTagsLoaded(List<String> tagValues) {
                if (tagValues != null && tagValues.size() > 0) {
                    Logger.error("config====", tagValues.get(0));
                    // A non-blank tag value shows the header with the value rendered as HTML; a
                    // blank or missing value hides the header.
                    if (StringUtil.isNotBlank(tagValues.get(0))) {
                        binding.headerContainer.setVisibility(View.VISIBLE);
                        binding.timeText.setText(Html.fromHtml(tagValues.get(0)));
                    } else {
                        binding.headerContainer.setVisibility(View.GONE);
                    }
                } else {
                    binding.headerContainer.setVisibility(View.GONE);
                }
                finishRefresh();
            }

            @Override
            public void onTagsError() {
                finishRefresh();
            }
        });
    }

    private void loadLotteryEntry() {
        // The reply decides whether the shared button opens the lottery or falls back to the daily
        // red-envelope check.
        RequestHelper.loadLotteryShow(context, 2, data -> {
            showLotteryEntry(data);
        });
    }

    private void loadTuiTasks() {
        // The reply goes to showTuiTasks, which filters the tasks and splits them into banner
        // pages.
        RequestHelper.loadTaskTuiList(context, data -> {
            showTuiTasks(data);
        });
    }

    private void loadBanners() {
        // History rows go to the RecyclerView through showTaskList.
        RequestHelper.loadNewYearHistory(context, data -> {
            showTaskList(data);
        });
    }

    private void loadRollList() {
        // The handler is built with NewYearRollResult.class, which is what lets onResultReceived
        // cast its BaseResult to that type.
        HttpHelper.sendRequest(new NewYearRollRequest(), new JsonResponseHandler(context,
                NewYearRollResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                NewYearRollResult res = (NewYearRollResult) result;
                if (res != null && res.isSuccess()) {
                    List<NewYearRollEntity> data = res.data;
                    if (data != null && data.size() > 0) {
                        if (rollLeftList != null) {
                            rollLeftList.clear();
                        }
                        if (rollRightList != null) {
                            rollRightList.clear();
                        }
                        // even items go to the top banner, odd ones to the bottom banner
                        for (int i = 0; i < res.data.size(); i++) {
                            // With five items, indexes 0, 2 and 4 fill rollLeftList and 1 and 3
                            // fill rollRightList. With one item the bottom list stays empty.
                            if (i % 2 == 0) {
                                rollLeftList.add(res.data.get(i));
                            } else {
                                rollRightList.add(res.data.get(i));
                            }
                        }
                        binding.centerContainer.setVisibility(View.VISIBLE);
                        // Each adapter is created once and reused; later refreshes push the
                        // refilled list through setData.
                        if (rollLeftAdapter == null) {
                            rollLeftAdapter = new NewYearRollBannerAdapter(activity, rollLeftList);
                            binding.bannerTop.setAdapter(rollLeftAdapter);
                        } else {
                            rollLeftAdapter.setData(rollLeftList);
                        }
                        // Stopping before starting restarts the top banner on the fresh data.
                        binding.bannerTop.stop();
                        binding.bannerTop.start();
                        if (rollRightList.size() > 0) {
                            binding.infoContainer.setVisibility(View.VISIBLE);

                            if (rollRightAdapter == null) {
                                rollRightAdapter = new NewYearRollBannerAdapter(activity, rollRightList);
                                binding.bannerBottom.setAdapter(rollRightAdapter);
                            } else {
                                rollRightAdapter.setData(rollRightList);
                            }

                            // The bottom banner is stopped now and started by handleMessage when
                            // message 10005 arrives 400 ms later, so its start trails the top
                            // banner's.
                            binding.bannerBottom.stop();

                            if (messageHandler != null) {
                                // Removing first leaves at most one pending start even when
                                // refreshes overlap.
                                messageHandler.removeMessages(10005);
                                messageHandler.sendEmptyMessageDelayed(10005, 400);
                            }
                        } else {
                            binding.infoContainer.setVisibility(View.INVISIBLE);
                        }
                        // Returning here means the hiding code below runs only for a failed, null
                        // or empty response.
                        return;
                    }
                }
                binding.centerContainer.setVisibility(View.INVISIBLE);
                binding.infoContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinish() {
                // finishRefresh is called from onFinish rather than from the result or error
                // handlers.
                finishRefresh();
            }

            @Override
            public void onError() {
                super.onError();
                // On error both banner areas are hidden, the same as on an empty reply.
                binding.centerContainer.setVisibility(View.INVISIBLE);
                binding.infoContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void onSessionLoaded(NewYearSecondEntity data, String msg, int status) {
        // Status 18001 shows the server message and closes the page without starting a countdown
        // or a session load.
        if (status == 18001) {
            ToastUtil2.showNonEmptyMessage(context, msg);
            finish();
        } else if (data != null) {
            long now = data.untilEndSecond;
            long nextSession = data.untilNextSessionSecond;
            // Counts down to whichever comes first. With untilEndSecond 7200 and
            // untilNextSessionSecond 1800, it counts 1800 s with end false; with 600 and 1800, it
            // counts 600 s with end true. Equal values take the else branch.
            if (now > nextSession) {//倒计时下一场
                startCountdown(nextSession, false);
                binding.tagContainer.setBackgroundResource(R.drawable.red_envelope_sesstion_hint_bg);
                loadCurrentSession(false);
            } else {//倒计时结束
                startCountdown(now, true);
                binding.tagContainer.setBackgroundResource(R.drawable.red_notity_bg);
                loadCurrentSession(true);
            }
        }

        // Reached for every status, including 18001 and null data.
        finishRefresh();
    }

    private void applyBaseConfig(NewYearConfigEntity data) {
        if (data != null) {
            // sessionNum is set before loadActivityConfig and loadSessionStatus start below, since
            // their callbacks read it.
            sessionNum = data.sessionNum;
        } else {
            sessionNum = 1;
        }
        finishRefresh();
        loadActivityConfig();
        loadSessionStatus();
    }

    @SuppressLint("SetTextI18n")
    private void updateSessionState(boolean showCloseIcon, NewYearCurrentSessionEntity data,
            int status, String msg) {
        if (data != null) {
            // Status 1 shows the amount and names the receiving account: accountType 2 gets one
            // wording and any other value gets the balance wording. This branch and the
            // showCloseIcon branch leave showLandingMsg as it was.
            if (data.status == 1) {
                binding.leftContainer.setVisibility(View.VISIBLE);
                binding.footerContainer.setVisibility(View.GONE);
                binding.priceText.setText("+" + data.money);
                if (data.accountType == 2) {
                    binding.footerText.setText("奖励已发放至微信账户");
                } else {
                    binding.footerText.setText("奖励已发放至余额账户");
                }
            } else {
                // When no envelopes remain, the footer is shown. Its text depends on showCloseIcon
                // and, when that is false, on showRedEnvelopeMsg.
                if (data.redEnvelopeCount == 0) {
                    if (showCloseIcon) {
                        binding.titleText.setText("活动将于今晚24点结束");
                        binding.statusText.setVisibility(View.VISIBLE);
                        binding.statusText.setText("新的一年 祝您财源广进");
                    } else {
                        // showRedEnvelopeMsg 1 shows a sold-out title with landingMsg beneath it
                        // and clears showLandingMsg. Any other value makes landingMsg the title
                        // and sets showLandingMsg, so every icon shows notscan.
                        if (data.showRedEnvelopeMsg == 1) {
                            binding.titleText.setText("本场红包已被抢完");
                            binding.statusText.setText(data.landingMsg);
                            binding.statusText.setVisibility(View.VISIBLE);
                            showLandingMsg = false;
                        } else {
                            showLandingMsg = true;
                            binding.titleText.setText(data.landingMsg);
                            binding.statusText.setVisibility(View.GONE);
                        }
                    }
                    binding.leftContainer.setVisibility(View.GONE);
                    binding.footerContainer.setVisibility(View.VISIBLE);
                } else {
                    // With envelopes still remaining, both the amount area and the footer are
                    // hidden.
                    binding.leftContainer.setVisibility(View.GONE);
                    binding.footerContainer.setVisibility(View.GONE);
                }
            }
        } else {
            binding.leftContainer.setVisibility(View.GONE);
            binding.footerContainer.setVisibility(View.GONE);
        }
        finishRefresh();
        // The icons are drawn here only if allSessionConfig has already arrived; otherwise its
        // callback draws them. showLandingMsg must be set above before this call.
        if (allSessionConfig != null) {
            updateSessionIcons(allSessionConfig.sessionNum1, allSessionConfig.sessionNum2,
                    allSessionConfig.sessionNum3);
        }
    }

    private void showLotteryEntry(NewLotteryShowEntity data) {
        // isShow true makes the button open the lottery. Otherwise the daily red-envelope reply
        // decides the button text and action.
        if (data != null && data.isShow()) {
            binding.button.setText("去新人抽奖 >>");
            binding.button.setOnClickListener(this::openLottery);
        } else {
            TaskDialogHelper.getInstance().loadEverydayHongBao(context, (data1, msg) -> {
                handleEveryDayHongBao(data1, msg);
            }, false);
        }

        // Called right away, before the daily red-envelope reply arrives.
        finishRefresh();
    }

    private void onScrollToBottomClick(View view) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void onHomeClick(View view) {
        // openHome is passed as the action requireLogin runs, and openHome opens the account
        // record screen.
        RequestHelper.requireLogin(context, this::openHome, "");
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll of the outer scroll view turns pull-to-refresh back on, undoing a disable set
        // by the list listener.
        binding.refreshLayout.setEnabled(true);
    }

    private NewYearHistoryAdapter adapter;

    private void initTaskList() {
        // The adapter is created once; showTaskList swaps its rows with replaceAll.
        adapter = new NewYearHistoryAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showTaskList(List datas) {
        // A null or empty list shows counterText in place of the list.
        if (datas != null && datas.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.counterText.setVisibility(View.GONE);
            adapter.replaceAll(datas);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.counterText.setVisibility(View.VISIBLE);
        }

        finishRefresh();
    }

    /**
     * Set once the vertical banner has started and never reset here, so start() runs at most once
     * per activity.
     */
    private boolean bannerStarted;

    private void showTuiTasks(List datas) {
        if (datas != null && datas.size() > 0) {
            // Hidden first, and shown again only if at least one task qualifies.
            binding.actionContainer.setVisibility(View.GONE);

            jumpTaskList.clear();
            for (int i = 0; i < datas.size(); i++) {
                // Items with blank jumpData are skipped, and those whose jumpData fails to parse
                // are caught and skipped.
                if (StringUtil.isNotBlank(((TaskTuiListEntity) datas.get(i)).jumpData)) {
                    try {
                        JumpDataEntity entity = JSON.parseObject(((TaskTuiListEntity) datas.get(i)).jumpData,
                                JumpDataEntity.class);
                        if (entity != null && entity.dataType == 1) {
                            jumpTaskList.add((TaskTuiListEntity) datas.get(i));
                        }
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
            if (jumpTaskList.size() > 0) {
                binding.actionContainer.setVisibility(View.VISIBLE);
                // at most two banner pages of four tasks each
                List<TaskTuiListEntity> firstPage = new ArrayList<>();
                List<TaskTuiListEntity> secondPage = new ArrayList<>();
                for (int j = 0; j < jumpTaskList.size(); j++) {
                    // Ten qualifying tasks give pages of 4 and 4, and the last two are left out.
                    // Three give a single page of 3.
                    if (j < 4) {
                        firstPage.add(jumpTaskList.get(j));
                    } else if (j < 8) {
                        secondPage.add(jumpTaskList.get(j));
                    }
                }
                bannerTaskList.clear();
                // Each page becomes one TaskTuiListEntity through its list constructor.
                bannerTaskList.add(new TaskTuiListEntity(firstPage));
                if (secondPage.size() > 0) {
                    bannerTaskList.add(new TaskTuiListEntity(secondPage));
                }

                if (bannerAdapter == null) {
                    bannerAdapter = new TaskTuiBannerAdapter(context, bannerTaskList);
                    binding.verticalBanner.setAdapter(bannerAdapter);
                } else {
                    bannerAdapter.setData(bannerTaskList);
                }
                // Auto-scroll starts only when more than four tasks qualify, which is exactly when
                // secondPage is non-empty.
                if (!bannerStarted && jumpTaskList.size() > 4) {
                    bannerStarted = true;
                    binding.verticalBanner.start();
                }

            }

        } else {
            binding.actionContainer.setVisibility(View.GONE);
        }

        finishRefresh();
    }

    private void openHome() {
        ActivityNavigator.openAccountRecord(context);
    }

    private void openLottery(View view) {
        ActivityNavigator.openNewLottery(context);
    }

    private void onEverydayHongBaoClick(View view) {
        // Sends the action as a broadcast and closes this page.
        sendBroadcast(new Intent("com.belnelin.huluz.action_to_everyday_hongbao"));
        finish();
    }

    private void handleEveryDayHongBao(EveryDayHongBaoEntity data, Object msg) {
        // An entry matches when its tips equals "今日红包" and its status is 4; one match is enough.
        if (data != null && data.redPackageVOS != null && data.redPackageVOS.size() > 0) {
            boolean bool = false;
            for (EveryDayHongBaoTopEntity tm : data.redPackageVOS) {
                if (StringUtil.isNotBlank(tm.tips) && tm.tips.equals("今日红包")
                        && tm.status == 4) {
                    bool = true;
                }
            }
            if (bool) {
                // On a match, the sign status decides the button: onToggle false leads to the sign
                // screen, and true leads to the broadcast in jumpToCpl.
                TaskDialogHelper.getInstance().loadTodaySignStatus(context, new DialogActionListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onToggle(boolean bool) {
                        if (!bool) {
                            binding.button.setText("去签到 >>");
                            binding.button.setOnClickListener(NewYearLandingPageActivity.this::jumpToSign);
                        } else {
                            binding.button.setText("获得更多奖励 >>");
                            binding.button.setOnClickListener(NewYearLandingPageActivity.this::jumpToCpl);
                        }
                    }


                });
            } else {
                // With no match, the button sends the daily red-envelope broadcast.
                binding.button.setText("领取每日红包 >>");
                binding.button.setOnClickListener(this::onEverydayHongBaoClick);
            }
        } else {
            // With null data or no entries, the button follows the same sign-status choice as the
            // matched case.
            TaskDialogHelper.getInstance().loadTodaySignStatus(context, new DialogActionListener() {

                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onToggle(boolean bool) {
                    if (!bool) {
                        binding.button.setText("去签到 >>");
                        binding.button.setOnClickListener(NewYearLandingPageActivity.this::jumpToSign);
                    } else {
                        binding.button.setText("获得更多奖励 >>");
                        binding.button.setOnClickListener(NewYearLandingPageActivity.this::jumpToCpl);
                    }
                }

            });
        }
    }

    private void jumpToSign(View view) {
        ActivityNavigator.openCommenSign(context);
    }

    private void jumpToCpl(View view) {
        // Broadcasts the action, then closes this page.
        sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void updateSessionIcons(NewYearConfigEntity first, NewYearConfigEntity second,
            NewYearConfigEntity third) {
        // The three slots are handled alike: a non-null entry sets the hour label from its
        // startTime and the icon from its sessionNum. With sessionNum 2 and showLandingMsg false,
        // sessions 1 and 2 show check and 3 shows notscan; with showLandingMsg true, all three
        // show notscan. A null entry leaves its slot untouched.
        if (first != null) {
            binding.countText.setText(TimeUtils.formatHour(first.startTime) + "点");
            if (first.sessionNum <= sessionNum) {
                if (showLandingMsg) {
                    binding.rightIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
                } else {
                    binding.rightIcon.setImageResource(R.drawable.red_envelope_check_icon);
                }
            } else {
                binding.rightIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
            }
        }

        if (second != null) {
            binding.hintText.setText(TimeUtils.formatHour(second.startTime) + "点");
            if (second.sessionNum <= sessionNum) {
                if (showLandingMsg) {
                    binding.badgeIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
                } else {
                    binding.badgeIcon.setImageResource(R.drawable.red_envelope_check_icon);
                }
            } else {
                binding.badgeIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
            }
        }


        if (third != null) {
            binding.dateText.setText(TimeUtils.formatHour(third.startTime) + "点");
            if (third.sessionNum <= sessionNum) {
                if (showLandingMsg) {
                    binding.closeIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
                } else {
                    binding.closeIcon.setImageResource(R.drawable.red_envelope_check_icon);
                }
            } else {
                binding.closeIcon.setImageResource(R.drawable.red_envelope_notscan_icon);
            }
        }


    }

    private void startCountdown(long seconds, boolean end) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Converts seconds to milliseconds, with one tick per second.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // 3725 s left gives h 1, m 2 and s 5, shown as 01, 02 and 05. Values of 10 or more
                // print without padding.
                long time = millisUntilFinished / 1000;
                int h = (int) (time / 60 / 60);
                int m = (int) ((time - h * 60 * 60) / 60);
                int s = (int) (time - h * 60 * 60 - m * 60);
                if (h > 9) {
                    binding.subtitleText.setText(h + "");
                } else {
                    binding.subtitleText.setText("0" + h);
                }
                if (m > 9) {
                    binding.priceLabel.setText(m + "");
                } else {
                    binding.priceLabel.setText("0" + m);
                }
                if (s > 9) {
                    binding.originalPriceText.setText(s + "");
                } else {
                    binding.originalPriceText.setText("0" + s);
                }
            }

            @Override
            public void onFinish() {
                // Waits 3 s and then closes the page. The toast appears only for the next-session
                // countdown, when end is false.
                new Handler().postDelayed(() -> {
                    runOnUiThread(() -> {
                        if (!end) {
                            ToastUtil2.showNonEmptyMessage(context, "请火速前往首页开启红包雨~！");
                        }
                        finish();
                    });
                }, 3000);
            }
        };
        countDownTimer.start();
    }

    private void reportSessionEvent() {
        // Nothing is reported until allSessionConfig is set.
        if (allSessionConfig != null) {
            // sessionNum 2 reports um_new_year_land_2 through reportDailyOnce. With sessionNum 3,
            // the first session's start time picks um_new_year_land_4 or um_new_year_land_3
            // through reportNewYearDaily, and a null first session falls back to reportDailyOnce
            // with um_new_year_land_3.
            if (sessionNum == 3) {
                NewYearConfigEntity first = allSessionConfig.sessionNum1;
                if (first != null) {
                    Logger.error("aaaa====startTime", first.startTime);
                    if (TimeUtils.isTimeReached(first.startTime)) {
                        Logger.error("aaaa====", "走4");
                        AnalyticsHelper.reportNewYearDaily(first.startTime, context, "um_new_year_land_4");
                    } else {
                        Logger.error("aaaa====111", "走3");
                        AnalyticsHelper.reportNewYearDaily(first.startTime, context, "um_new_year_land_" + sessionNum);
                    }
                } else {
                    AnalyticsHelper.reportDailyOnce(context, "um_new_year_land_" + sessionNum);
                    Logger.error("aaaa====11", "走3");
                }
            } else {
                AnalyticsHelper.reportDailyOnce(context, "um_new_year_land_" + sessionNum);
                Logger.error("aaaa====", "走" + sessionNum);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 10005 is posted only by loadRollList and starts the bottom banner once its 400
        // ms delay has passed.
        if (msg.what == 10005) {
            binding.bannerBottom.start();
        }
    }
}
