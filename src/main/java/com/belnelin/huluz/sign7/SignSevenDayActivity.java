/*
 * Runs a seven-day check-in screen where the user claims a daily reward after finishing a video
 * quota and a task quota. A refresh loads data in a fixed chain: the sign config, the seven-day
 * sign entity, the user totals, today's progress counts and then the recommended task list. Each
 * step writes into shared fields such as signConfig, signEntity, signDayInfo and the finished
 * flags, and the next step reads them. A once-per-second handler tick updates the date banner. The
 * same handler loops a shake animation on the claim button once both quotas are met. Calendar
 * permissions and a stored switch drive the reminder toggle, and several dialogs each hold a field
 * that is cleared again on dismiss.
 */
package com.belnelin.huluz.sign7;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.SignListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.HomeFragmentBinding2;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;
import com.belnelin.huluz.sign15.entity.IntQuad;
import com.belnelin.huluz.sign15.entity.SignDayEntity;
import com.belnelin.huluz.sign15.entity.TaskSignConfigEntity;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.sign15.request.RGetSignDaySuccessRequest;
import com.belnelin.huluz.sign15.result.SignDayTwoResult;
import com.belnelin.huluz.sign15.result.SignPostDataResult;
import com.belnelin.huluz.sign7.dialog.FirstSignBountyDialog;
import com.belnelin.huluz.sign7.dialog.FirstSignSuccessDialog;
import com.belnelin.huluz.sign7.dialog.SevenDaySignDialog;
import com.belnelin.huluz.sign7.dialog.SignCallbackDialog;
import com.belnelin.huluz.sign7.dialog.SignSimpleDialog;
import com.belnelin.huluz.sign7.request.RGetSignDayTwoRequest;
import com.belnelin.huluz.util.CalendarHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 七日 签到中心
 */
public class SignSevenDayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MessageHandler.CountdownListener {

    /**
     * Inflated in onCreate before initViews runs. Every view access goes through this binding, so
     * no method that touches views may run before that point.
     */
    private HomeFragmentBinding2 binding;

    /**
     * Set only by the reminder footer click and cleared in toggleReminder's manual branch. While
     * it is set, the next toggleReminder call asks for permissions and flips the stored switch
     * instead of only refreshing the label.
     */
    private boolean calendarClickPending;
    private int pageType;

    /**
     * Each dialog field holds the instance currently shown. Its dismiss listener sets the field
     * back to null, so the next request builds a new dialog with fresh data rather than reusing
     * stale content.
     */
    private SevenDaySignDialog signDialog;
    public SignSimpleDialog guideDialog;
    FirstSignSuccessDialog taskDialog;
    public FirstSignBountyDialog rewardDialog;
    public SignCallbackDialog reminderDialog;

    /**
     * Guards the scroll listener so the opaque title and status-bar style are applied once when
     * scrolling crosses the threshold, not on every later scroll event.
     */
    public boolean titleShown;
    /**
     * videoFinished and taskFinished come from the progress counts in loadSignDayTwo, and
     * todaySigned comes from the sign entity. Together the three flags decide what a tap on the
     * claim area does and whether the button shakes.
     */
    public boolean videoFinished, taskFinished, todaySigned;
    public float todayReward;
    /**
     * todayIndex is set as a side effect of bindDayView to the cell (0 to 6) whose label is "今日",
     * and postSign uses it to mark that cell signed. tuiIndex is the position of the recommended
     * task shown from tuiList, and onRefresh resets it to 0 because loadTuiList shows item 0.
     */
    public int todayIndex, tuiIndex;
    /**
     * Progress record from loadSignDayTwo. second and first are overwritten with the task and
     * video targets, while fourth and third are the completed counts compared against them;
     * refreshSignUi reads all four.
     */
    public IntQuad signDayInfo;
    /**
     * Parsed from the "task_sign_config" entry. It stays at its previous value, null at first,
     * when parsing throws or the load fails, and loadSignDayTwo then falls back to targets of 1.
     */
    public TaskSignConfigEntity signConfig;

    private CommenSignEntity signEntity;
    private List<TaskTuiListEntity> tuiList;
    private TaskTuiListEntity currentTui;
    /**
     * Delivers two message codes to handleMessage: 100134 for the per-second banner tick and 1021
     * to restart the shake animation.
     */
    private MessageHandler handler;
    /**
     * Nulled at the end or cancel of each run, so startShakeAnimation builds a fresh animator
     * every time.
     */
    public ObjectAnimator shakeAnimator;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while this activity
     * exists.
     */
    private BroadcastReceiver signVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("onReceive", "" + intent.getAction());
            // When the video-sign action arrives, the video sign count is checked through
            // TaskDialogHelper; the loading callbacks are left empty, so no progress is shown
            // here.
            if (intent.getAction().equals("com.belnelin.huluz.action_to_sign_day_video")) {
                TaskDialogHelper.getInstance().checkVideoSignNum(activity, new LoadingCallback() {
                    @Override
                    public void onLoadingStart() {

                    }

                    @Override
                    public void onLoadingMessage(String message) {

                    }
                });
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.sign_page_view);
        // Keeps a 375:540 aspect ratio at full screen width; for example, a width of 1080 gives
        // 1080 * 540 / 375 = 1555 after integer division.
        ScreenUtil.setViewSize(activity, binding.ivIcon8, screenWidth, screenWidth * 540 / 375);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Starts with alpha 0, matching what the scroll listener computes when scrollY is 0, so
        // the title bar begins transparent over the header.
        titleView.setSignDay(0, true);
        titleView.setTransStyle();

        swipeRefreshLayout = binding.swipeRefresh;
        swipeRefreshLayout.setColorSchemeResources(R.color.color_yel_f, R.color.color_yel_ed);
        swipeRefreshLayout.setOnRefreshListener(this);

        TaskDialogHelper.getInstance().setDinTypeface(activity, binding.tvRank);

        binding.scrollContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the status-bar height, the bar fades in proportion to the scroll. For
                // example, with a height of 72 and scrollY of 36, alpha = 36 * 255 / 72 = 127. The
                // title text stays empty and titleShown is cleared so the opaque style can be
                // applied again.
                if (scrollY < statusBarHeight) {
                    titleView.setTitle("");
                    int alpha = (scrollY * 255) / statusBarHeight;
                    titleShown = false;
                    titleView.setSignDay(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.color_yel_85)
                            .fullScreen(true).init();
                } else if (!titleShown) {
                    titleShown = true;
                    titleView.setTitle("签到领现金");
                    titleView.setSignDay(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.color_white).fullScreen(true).init();
                }
            }
        });

        // All these views route to onClick, where the view id chooses the action.
        bindClickListeners();

        // Switches this text view to software rendering before the rules text is attached to it
        // below.
        binding.tvStat22.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Loads the rules text shown in tvStat22. A failed load leaves the view untouched.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"task_sign_rule"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tagList) {
                // The first config string is built as rich text. Each link the user taps passes
                // its string to the override below, which parses it as JumpEntity JSON and hands
                // it to ActivityNavigator.handleJump; returning true marks the tap as handled.
                com.zzhoujay.richtext.c_2.b_2 builder = com.zzhoujay.richtext.b_2.k(tagList.get(0));
                builder.d(new com.zzhoujay.richtext.f.k() {
                    @Override
                    public boolean a(String url) {
                        JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                        ActivityNavigator.handleJump(activity, entity, "");
                        return true;
                    }
                });
                builder.c(binding.tvStat22);
            }

            @Override
            public void onTagsError() {
            }
        });
    }

    /**
     * Each view registered here needs a matching case in onClick; an id without a case reaches the
     * switch and does nothing.
     */
    private void bindClickListeners() {
        binding.layoutFooter.setOnClickListener(this);
        binding.layoutHeader.setOnClickListener(this);
        binding.tvStat15.setOnClickListener(this);
        binding.tvStat16.setOnClickListener(this);
        binding.tvStat17.setOnClickListener(this);
        binding.tvStat18.setOnClickListener(this);
        binding.tvStat19.setOnClickListener(this);
        binding.tvStat20.setOnClickListener(this);
        binding.tvStat21.setOnClickListener(this);
        binding.layoutTop.setOnClickListener(this);
        binding.layoutAction.setOnClickListener(this);
        binding.layoutBody.setOnClickListener(this);
        binding.layoutExtra.setOnClickListener(this);
    }

    /**
     * Order matters: the binding must exist before initViews, and the handler before the first
     * tick is sent. onRefresh starts the data chain while toggleReminder sets up the reminder
     * state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_to_sign_day_video");
        // The overload that takes RECEIVER_NOT_EXPORTED exists from API 33 onward, so older
        // versions use the two-argument form. The receiver therefore only gets broadcasts sent
        // from within this app on newer systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(signVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(signVideoReceiver, filter);

        binding = HomeFragmentBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRefreshLayout());
        AnalyticsHelper.reportDailyOnce(activity, "um_sign_sevenday_oncrate");
        initViews();
        pageType = 3;
        handler = new MessageHandler(this);
        // Starts the banner loop; handleMessage re-posts 100134 every second until the day's
        // remaining time runs out.
        handler.sendEmptyMessage(100134);
        // The loading indicator opened here is dismissed in loadSignDayTwo's onFinish at the end
        // of the refresh chain.
        showLoading(activity);
        onRefresh();
        toggleReminder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen went to the background, for example while the user watches a video
        // or opens a task elsewhere.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a pause does it reload today's progress, with needTui false, so returning
        // from a video or task updates the counters without replacing the recommended task card.
        if (paused) {
            paused = false;
            loadSignDayTwo(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(signVideoReceiver);
    }

    /**
     * First link of the refresh chain: config, then loadSignEntity, then loadUserInfo, then
     * loadSignDayTwo(true), then loadTuiList. Each link starts only from the previous callback,
     * because signConfig must be parsed before its counts are copied into the sign entity.
     */
    @Override
    public void onRefresh() {
        tuiIndex = 0;
        // Reset at the start of each refresh, alongside tuiIndex.
        pendingRequests = 4;
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"task_sign_config"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tagList) {
                // Each step of the chain calls finishRefresh, so the pull-to-refresh spinner stops
                // once the first response arrives.
                finishRefresh();
                try {
                    // A parse failure is only printed; the chain still continues with whatever
                    // signConfig already held.
                    signConfig = JSON.parseObject(tagList.get(0), TaskSignConfigEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSignEntity();
            }

            @Override
            public void onTagsError() {
                finishRefresh();
                loadSignEntity();
            }
        });
    }

    private void addCalendarEvent() {
        // The key includes today's date, so at most one calendar event is recorded per day.
        String key = "sp_key_sign_rili_date" + TimeUtils.getToday();
        if (!StringUtil.isNotBlank(app.getString(key))) {
            int result = CalendarHelper.addEventWithReminder(activity, "葫芦星球-连续签到奖励更高哦～", "葫芦星球", CalendarHelper.getDefaultReminderTime(), 0);
            // The day is stored only when the helper returns 1, so a failed insert is retried on
            // the next call the same day.
            if (result == 1) {
                AnalyticsHelper.reportDailyOnce(activity, "um_sign_day_add_rili_data");
                app.saveString(key, TimeUtils.getToday());
            }
        }
    }

    /**
     * Handles three cases: the very first visit asks for permission once; a pending footer click
     * asks for permission and flips the switch; otherwise the label is refreshed silently from the
     * current permission state. A label of "取消提醒" with ivIcon9 unselected means the reminder is
     * on, and "开启提醒" with it selected means off.
     */
    private void toggleReminder() {
        boolean perm = YdApplication.getInstance().getBoolean("sp_key_sign_day_quanxian", false);
        if (!perm) {
            // The flag is saved before the request, so the automatic prompt happens only once per
            // install whatever the user answers.
            YdApplication.getInstance().saveBoolean("sp_key_sign_day_quanxian", true);
            List<PermissionEntity> permList = new ArrayList<>();
            PermissionEntity entity = new PermissionEntity("写入日历", Manifest.permission.WRITE_CALENDAR);
            permList.add(entity);
            entity = new PermissionEntity("读取日历", Manifest.permission.READ_CALENDAR);
            permList.add(entity);
            super.checkPermissions(permList, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Defaults to true, so on first grant with no stored switch the reminder turns
                    // on, an event is added and true is persisted.
                    boolean swi = app.getBoolean("sp_key_sign_swich", true);
                    if (swi) {
                        binding.tvStat9.setText("取消提醒");
                        binding.ivIcon9.setSelected(false);
                        addCalendarEvent();
                        app.saveBoolean("sp_key_sign_swich", true);
                    } else {
                        binding.tvStat9.setText("开启提醒");
                        binding.ivIcon9.setSelected(true);
                    }
                }

                @Override
                public void onDenied() {
                    binding.tvStat9.setText("开启提醒");
                    binding.ivIcon9.setSelected(true);
                }
            });
            //初始化获取一次

        } else if (calendarClickPending) {
            //手动点了
            calendarClickPending = false;
            // Manual branch: the same two calendar permissions are requested again because the
            // user tapped the footer.
            List<PermissionEntity> permList = new ArrayList<>();
            PermissionEntity entity = new PermissionEntity("写入日历", Manifest.permission.WRITE_CALENDAR);
            permList.add(entity);
            entity = new PermissionEntity("读取日历", Manifest.permission.READ_CALENDAR);
            permList.add(entity);
            super.checkPermissions(permList, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    //开启状态
                    boolean swi = app.getBoolean("sp_key_sign_swich", false);
                    // Here the stored switch defaults to false. If it was never saved, the tap
                    // counts as turning the reminder on; if it is already on, a confirmation
                    // dialog decides whether to turn it off.
                    if (!swi) {
                        addCalendarEvent();
                        binding.tvStat9.setText("取消提醒");
                        binding.ivIcon9.setSelected(false);
                        app.saveBoolean("sp_key_sign_swich", true);
                    } else {
                        showReminderDialog();
                    }
                }

                @Override
                public void onDenied() {
                    // On denial the stored switch and label stay as they were.
                    ToastUtil2.showNonEmptyMessage(activity, "请先允许权限哦~");
                }
            });
        } else {
            //自动刷新一下状态
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // Silent refresh: the permission is checked without prompting. With both calendar
                // permissions granted and the switch on or unset, today's event is also added
                // through addCalendarEvent's once-per-day guard.
                boolean swi = app.getBoolean("sp_key_sign_swich", true);
                if (swi) {
                    binding.tvStat9.setText("取消提醒");
                    binding.ivIcon9.setSelected(false);
                    addCalendarEvent();
                    app.saveBoolean("sp_key_sign_swich", true);
                } else {
                    binding.tvStat9.setText("开启提醒");
                    binding.ivIcon9.setSelected(true);
                }
            } else {
                // Without both permissions, the label always shows the reminder as off, regardless
                // of the stored switch.
                binding.tvStat9.setText("开启提醒");
                binding.ivIcon9.setSelected(true);
            }
        }
    }

    /**
     * Last link of the refresh chain, started only when needTui is true.
     */
    private void loadTuiList() {
        RequestHelper.loadTaskTuiList(activity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> dataList) {
                // A null list leaves the previous list and card in place; otherwise the first item
                // is shown, matching tuiIndex reset to 0.
                if (dataList != null) {
                    tuiList = dataList;
                    showTuiTask(tuiList.get(0));
                }
            }
        });
    }

    /**
     * Requests the seven-day entity. A null entity ends the chain here, so loadUserInfo and the
     * progress request do not run.
     */
    private void loadSignEntity() {
        TaskDialogHelper.getInstance().loadSignDay(activity, new SignListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSignLoaded(CommenSignEntity signEntity) {
                finishRefresh();
                if (signEntity != null) {
                    SignSevenDayActivity.this.signEntity = signEntity;
                    // The task and video counts come from the config when it loaded. todayReward
                    // is updated only in that case, so otherwise it keeps its previous value.
                    if (null != signConfig) {
                        SignSevenDayActivity.this.signEntity.task_count = signConfig.task_count;
                        SignSevenDayActivity.this.signEntity.video_count = signConfig.video_count;
                        todayReward = SignSevenDayActivity.this.signEntity.todayReward;
                    }
                    todaySigned = SignSevenDayActivity.this.signEntity.todaySign;
                    // bindSignDays itself requires at least 7 days, so a shorter non-empty list
                    // leaves the day cells unchanged.
                    if (SignSevenDayActivity.this.signEntity.signList != null && SignSevenDayActivity.this.signEntity.signList.size() > 0) {
                        bindSignDays();
                    }
                    loadUserInfo();
                }
            }
        });
    }

    /**
     * Merges five fields from a second sign-center response into the existing signEntity, which
     * loadSignEntity must already have set. It then continues the chain even when that response is
     * null.
     */
    public void loadUserInfo() {
        TaskDialogHelper.getInstance().loadTodaySignDayCenter(activity, new SignListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSignLoaded(CommenSignEntity signEntity) {
                if (signEntity != null) {
                    SignSevenDayActivity.this.signEntity.payNickName = signEntity.payNickName;
                    SignSevenDayActivity.this.signEntity.payFaceUrl = signEntity.payFaceUrl;
                    SignSevenDayActivity.this.signEntity.totalCount = signEntity.totalCount;
                    SignSevenDayActivity.this.signEntity.totalReward = signEntity.totalReward;
                    SignSevenDayActivity.this.signEntity.isFirst = signEntity.isFirst;

                    binding.tvRank.setText("" + SignSevenDayActivity.this.signEntity.totalReward);
                    // The avatar and nickname views are shown only when the server sends a
                    // non-blank value, so an empty field hides the view instead of showing a blank
                    // one.
                    if (StringUtil.isNotBlank(SignSevenDayActivity.this.signEntity.payFaceUrl)) {
                        showViews(binding.bannerView);
                        ImageLoader2.load(binding.bannerView, Uri.parse(SignSevenDayActivity.this.signEntity.payFaceUrl));
                    } else {
                        hideViews(binding.bannerView);
                    }
                    if (StringUtil.isNotBlank(SignSevenDayActivity.this.signEntity.payNickName)) {
                        showViews(binding.tvStat23);
                        binding.tvStat23.setText(SignSevenDayActivity.this.signEntity.payNickName);
                    } else {
                        hideViews(binding.tvStat23);
                    }
                }
                finishRefresh();
                loadSignDayTwo(true);
            }
        });
    }

    /**
     * Loads today's video and task progress. needTui is true only inside the refresh chain, so the
     * onResume reload skips the recommended list.
     */
    private void loadSignDayTwo(boolean needTui) {
        RGetSignDayTwoRequest request = new RGetSignDayTwoRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, SignDayTwoResult.class) {

            @Override
            public void onFinish() {
                super.onFinish();
                SignSevenDayActivity.this.finishRefresh();
                SignSevenDayActivity.this.dismissLoading();
                // The guide dialog opens automatically at most once per install, and only when the
                // entity is not flagged as first. The flag is saved before showing, so it will not
                // open again even if dismissed at once.
                if (signEntity != null && !signEntity.isFirst) {
                    //不是第一次才弹出框
                    boolean signgl = YdApplication.getInstance().getBoolean("signGonglue", false);
                    if (!signgl) {
                        YdApplication.getInstance().saveBoolean("signGonglue", true);
                        showGuideDialog();
                    }
                }
                if (needTui) {
                    loadTuiList();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignDayTwoResult res = (SignDayTwoResult) result;
                if (res != null) {
                    if (res.isSuccess() && res.data != null) {
                        // signDayInfo is the same object as res.data, so the target overwrites
                        // below are also seen through signDayInfo.
                        signDayInfo = res.data;
                        if (signConfig != null) {
                            // Targets come from config, or 1 each without it. For example, with
                            // task_count 2 and fourth 1, taskFinished is false and the task label
                            // reads "1/2次".
                            res.data.second = signConfig.task_count;
                            res.data.first = signConfig.video_count;
                        } else {
                            res.data.second = 1;
                            res.data.first = 1;
                        }
                        taskFinished = res.data.fourth >= res.data.second;
                        videoFinished = res.data.third >= res.data.first;
                        refreshSignUi();
                    } else {
                        ToastUtil2.showNonEmptyMessage(SignSevenDayActivity.this.activity, res.msg);
                    }
                }
            }
        });
    }

    /**
     * Called only after a successful progress load, which is what sets signDayInfo for the count
     * labels and tvName below.
     */
    @SuppressLint("SetTextI18n")
    public void refreshSignUi() {
        if (todaySigned) {
            // Once signed, the shake stops along with any pending restart, and both quota labels
            // read as done.
            cancelShakeAnimation();
            binding.tvStat24.setText("已完成");
            binding.tvStat14.setText("已完成");
            binding.layoutBody.setSelected(true);
            binding.tvGold.setText("今日奖励已领取");
            binding.tvGold.setSelected(true);
            hideViews(binding.tvStat8);
            showViews(binding.tvLevel);
        } else {
            // The reward amount appears in the label only when positive; otherwise a generic claim
            // label is used.
            if (todayReward > 0) {
                binding.tvGold.setText("领取" + todayReward + "元微信红包");
            } else {
                binding.tvGold.setText("领取签到红包");
            }
            if (taskFinished && videoFinished) {
                // Cancelling first clears any running shake and pending 1021 message, so each
                // refresh starts one shake loop rather than stacking several.
                cancelShakeAnimation();
                startShakeAnimation();
            }
            binding.tvGold.setSelected(false);
            showViews(binding.tvStat8);
            hideViews(binding.tvLevel);
            binding.layoutBody.setSelected(false);
            if (videoFinished) {
                // Reported at most once per day, as the helper's name suggests, each time a
                // refresh sees the video quota met.
                AnalyticsHelper.reportDailyOnce(activity, "um_sign_sevenday_finish_video");
                binding.tvStat24.setText("已完成");
            } else {
                binding.tvStat24.setText(signDayInfo.third + "/" + signDayInfo.first + "次");
            }
            if (taskFinished) {
                binding.tvStat14.setText("已完成");
            } else {
                binding.tvStat14.setText(signDayInfo.fourth + "/" + signDayInfo.second + "次");
            }
        }
        binding.tvName.setText("领取" + signDayInfo.second + "次任务奖励");
    }

    /**
     * Binds seven day cells in order and then picks the track panel layout from todayIndex, which
     * the bindDayView calls set. The panel choice must stay after those calls.
     */
    public void bindSignDays() {
        // Resets day 7's top padding to 8dp; bindDayView lowers it to 6dp only when day 7 is
        // today, so a padding from an earlier bind does not stick.
        binding.tvStat21.setPadding(0, ScreenUtil.dpToPx(activity, 8), 0, 0);
        if (signEntity != null && signEntity.signList != null && signEntity.signList.size() >= 7) {
            bindDayView(binding.tvStat15, binding.tvStat1, binding.ivIcon1, signEntity.signList.get(0), 0);
            bindDayView(binding.tvStat16, binding.tvStat2, binding.ivIcon2, signEntity.signList.get(1), 1);
            bindDayView(binding.tvStat17, binding.tvStat3, binding.ivIcon3, signEntity.signList.get(2), 2);
            bindDayView(binding.tvStat18, binding.tvStat4, binding.ivIcon4, signEntity.signList.get(3), 3);
            bindDayView(binding.tvStat19, binding.tvStat5, binding.ivIcon5, signEntity.signList.get(4), 4);
            bindDayView(binding.tvStat20, binding.tvStat6, binding.ivIcon6, signEntity.signList.get(5), 5);
            bindDayView(binding.tvStat21, binding.tvStat7, binding.ivIcon7, signEntity.signList.get(6), 6);
            // todayIndex 4 to 6, the fifth to seventh day, selects the track and shows panelF
            // while hiding the first four indicators and the other panels. Index 3 selects the
            // track but keeps panelG. Lower indexes leave it unselected, and panels B to E become
            // invisible so they keep their space. If no cell is labelled today, todayIndex keeps
            // its previous value, which is 0 at first.
            if (todayIndex > 3) {
                binding.panelA.setSelected(true);
                binding.divider.setSelected(true);
                showViews(binding.panelF);
                hideViews(binding.ivIcon1, binding.ivIcon2, binding.ivIcon3, binding.ivIcon4, binding.panelG, binding.panelB, binding.panelC, binding.panelD, binding.panelE);
            } else if (todayIndex == 3) {
                binding.panelA.setSelected(true);
                binding.divider.setSelected(true);
                hideViews(binding.panelF);
                showViews(binding.panelG);
                hideViewsInvisible(binding.panelB, binding.panelC, binding.panelD, binding.panelE);
            } else {
                binding.panelA.setSelected(false);
                binding.divider.setSelected(false);
                hideViews(binding.panelF);
                showViews(binding.panelG);
                hideViewsInvisible(binding.panelB, binding.panelC, binding.panelD, binding.panelE);
            }
        }
    }

    /**
     * Today is found by the server label "今日", not by position. Text size, bold and selection are
     * reset on every call, so a cell that was today in an earlier bind returns to the normal
     * style.
     */
    private void bindDayView(TextView daytv, TextView rewardText, ImageView todayIndicator, SignDayEntity signDay, int pos) {
        daytv.setText(signDay.day);
        rewardText.setText(String.format("%s元", signDay.reward));
        daytv.setTextSize(ScreenUtil.dpToPxFloat(activity, 4));
        TaskDialogHelper.getInstance().setFakeBold(daytv, false);
        if (signDay.day.equals("今日")) {
            todayIndex = pos;
            daytv.setTextSize(ScreenUtil.dpToPxFloat(activity, 5));
            daytv.setTextColor(getResources().getColor(R.color.color_yel_85));
            TaskDialogHelper.getInstance().setFakeBold(daytv, true);
            rewardText.setSelected(true);
            daytv.setSelected(true);
            showViews(todayIndicator);
            if (todayIndex == 6) {
                binding.tvStat21.setPadding(0, ScreenUtil.dpToPx(activity, 6), 0, 0);
            }
        } else {
            hideViewsInvisible(todayIndicator);
            // Status 1 marks a signed day: red and selected. Any other status is yellow and
            // unselected.
            if (signDay.status == 1) {
                daytv.setSelected(true);
                rewardText.setSelected(true);
                daytv.setTextColor(getResources().getColor(R.color.color_red_f73f3f));
            } else {
                daytv.setSelected(false);
                rewardText.setSelected(false);
                daytv.setTextColor(getResources().getColor(R.color.color_yellow_ffe960));
            }
        }
    }

    /**
     * Fills the recommended task card and keeps the entity for the open action.
     */
    @SuppressLint("SetTextI18n")
    public void showTuiTask(TaskTuiListEntity entity) {
        currentTui = entity;
        // A positive addition shows the combined amount with the bonus line; for example, reward
        // 0.5 plus addition 0.2 displays 0.7. Otherwise the bonus line is hidden and the raw
        // reward float is concatenated.
        if (currentTui.step.addition > 0) {
            binding.tvStat10.setVisibility(View.VISIBLE);
            binding.tvStat13.setText("+" + StringUtil.formatFloatGrouped(currentTui.step.reward + currentTui.step.addition, 2) + "元");
            binding.tvStat10.setText("奖励卡已+" + StringUtil.formatFloatGrouped(currentTui.step.addition, 2));
        } else {
            binding.tvStat10.setVisibility(View.GONE);
            binding.tvStat13.setText("+" + currentTui.step.reward + "元");
        }
        // Logo, title and comment are only overwritten when non-blank, so a blank field keeps the
        // previous card's value on screen.
        if (StringUtil.isNotBlank(currentTui.logo)) {
            ImageLoader2.load(binding.avatarView, Uri.parse(currentTui.logo));
        }
        if (StringUtil.isNotBlank(currentTui.title)) {
            binding.tvStat12.setText(currentTui.title);
        }
        if (StringUtil.isNotBlank(currentTui.step.comment)) {
            binding.tvStat11.setText(currentTui.step.comment);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Decision for the claim area: already signed gives a toast; both quotas met posts the
            // sign; neither met opens the guide; otherwise a toast names the one quota still
            // missing.
            case R.id.layout_body:
                if (todaySigned) {
                    ToastUtil2.showNonEmptyMessage(activity, "今日签到奖励已领取，请明日再来");
                } else if (videoFinished && taskFinished) {
                    postSign();
                } else if (!videoFinished && !taskFinished) {
                    showGuideDialog();
                } else if (!videoFinished) {
                    ToastUtil2.showNonEmptyMessage(activity, "请完成观看视频后再来领取签到奖励哦～");
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "请完成任务后再来领取签到奖励哦～");
                }
                break;
            // The seven day cells map to indexes 0 to 6 of signList for showDayTip.
            case R.id.tv_stat_15:
                showDayTip(0);
                break;
            case R.id.tv_stat_16:
                showDayTip(1);
                break;
            case R.id.tv_stat_17:
                showDayTip(2);
                break;
            case R.id.tv_stat_18:
                showDayTip(3);
                break;
            case R.id.tv_stat_19:
                showDayTip(4);
                break;
            case R.id.tv_stat_20:
                showDayTip(5);
                break;
            case R.id.tv_stat_21:
                showDayTip(6);
                break;
            case R.id.layout_top:
                //看视频
                AnalyticsHelper.reportDailyOnce(activity, "um_sign_sevenday_open_video");
                showRewardVideo();
                break;
            case R.id.layout_footer:
                //开启提醒
                calendarClickPending = true;
                toggleReminder();
                break;
            case R.id.layout_extra:
                //去完成
                ActivityNavigator.openMyTaskRecord(activity);
                break;
            case R.id.layout_action:
                //去打开
                if (currentTui != null) {
                    ActivityNavigator.handleJumpData(activity, currentTui.jumpData, "");
                    AnalyticsHelper.reportDailyOnce(activity, "um_sign_task_open");
                }
                break;
            case R.id.layout_header:
                //下一个
                if (tuiList != null && tuiList.size() > 0) {
                    tuiIndex++;
                    if (tuiIndex > tuiList.size() - 1) {
                        tuiIndex = 0;
                    }
                    showTuiTask(tuiList.get(tuiIndex));
                }
                break;
        }
    }

    /**
     * Needs the full seven-day list; otherwise the tap is ignored. A signed day reports done,
     * today asks the user to finish the quotas, and a later day reports not started.
     */
    private void showDayTip(int index) {
        if (signEntity != null && signEntity.signList != null && signEntity.signList.size() >= 7) {
            if (signEntity.signList.get(index).status == 1) {
                ToastUtil2.showNonEmptyMessage(activity, "该天签到已完成，奖励已发放哦～");
            } else {
                if (signEntity.signList.get(index).day.equals("今日")) {
                    ToastUtil2.showNonEmptyMessage(activity, "请按下方要求完成签到哦～");
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "签到还未开始哦～");
                }
            }
        }
    }

    /**
     * Posts today's sign. On success the local entity is updated first so the dialog shows the new
     * state, and then onRefresh reloads everything from the server.
     */
    public void postSign() {
        showLoading(activity);
        RGetSignDaySuccessRequest request = new RGetSignDaySuccessRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, SignPostDataResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                SignSevenDayActivity.this.dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignPostDataResult res = (SignPostDataResult) result;
                if (res != null) {
                    if (res.isSuccess()) {
                        //签到成功
                        if (res.data != null && signEntity != null) {
                            // Marks the cell at todayIndex signed locally and counts one more sign
                            // in times before the refresh replaces the entity.
                            signEntity.signList.get(todayIndex).status = 1;
                            signEntity.reward_task = res.data.reward_task;
                            signEntity.cashProcess = res.data.cashProcess;
                            signEntity.times = signEntity.times + 1;
                            // Entities not flagged as first get the success dialog, and first ones
                            // get the seven-day dialog; both build their dialogs from the copy
                            // updated above.
                            if (!signEntity.isFirst) {
                                showSignSuccessDialog(signEntity);
                            } else {
                                showFirstSignDialog(signEntity);
                            }
                            onRefresh();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(SignSevenDayActivity.this.activity, result.msg);
                    }
                }
            }
        });
    }

    /**
     * Chains two loads, bounty detail at level 1 and then today's top task, before building the
     * dialog. Its errorMsg argument is not used here.
     */
    private void showFirstSignDialog(CommenSignEntity signEntity) {
        showLoading(activity);
        TaskDialogHelper.getInstance().loadBountyDetail(activity, 1, new BountyDetailListener() {
            @Override
            public void onBountyDetailLoaded(BountyDetailEntity bountyEntity, String errorMsg) {
                TaskDialogHelper.getInstance().loadTaskTopToday(activity, new TaskTopTodayListener() {
                    @Override
                    public void onTaskTopTodayLoaded(TaskTopTodayEntity entity) {
                        // hasReward is true only with a non-null entity whose getReward is set or
                        // whose type is 0.
                        boolean hasReward = (entity != null) && (entity.getReward || entity.type == 0);
                        if (signDialog == null) {
                            signDialog = new SevenDaySignDialog(activity, Gravity.CENTER, bountyEntity, null, signEntity, hasReward);
                        }
                        // Showing is skipped while the activity is finishing or the dialog is
                        // already up. The dismiss listener is attached after show and clears the
                        // field for the next call.
                        if (!activity.isFinishing() && !signDialog.isShowing()) {
                            signDialog.show();
                        }
                        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                signDialog = null;
                            }
                        });
                    }
                });
            }

        });

    }

    /**
     * Same two-step load as showFirstSignDialog, but it builds the success dialog and passes it an
     * action listener.
     */
    private void showSignSuccessDialog(CommenSignEntity signEntity) {
        showLoading(activity);
        TaskDialogHelper.getInstance().loadBountyDetail(activity, 1, new BountyDetailListener() {
            @Override
            public void onBountyDetailLoaded(BountyDetailEntity entity, String errorMsg) {
                TaskDialogHelper.getInstance().loadTaskTopToday(activity, new TaskTopTodayListener() {
                    @Override
                    public void onTaskTopTodayLoaded(TaskTopTodayEntity todayEntity) {
                        boolean hasReward = (todayEntity != null) && (todayEntity.getReward || todayEntity.type == 0);
                        if (taskDialog == null) {
                            taskDialog = new FirstSignSuccessDialog(activity, Gravity.CENTER,
                                    entity, new ActionListener() {
                                @Override
                                public void onCancelAction() {
                                    // Cancelling the dialog broadcasts the first-sign-finish
                                    // action and closes this screen, but only when the bounty
                                    // detail loaded.
                                    if (entity != null) {
                                        sendBroadcast(new Intent("com.belnelin.huluz.action_frist_sign_finish"));
                                        finish();
                                    }
                                }

                                @Override
                                public void onAction() {

                                }
                            }, signEntity, hasReward);
                        }
                        if (!activity.isFinishing() && !taskDialog.isShowing()) {
                            taskDialog.show();
                        }
                        taskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                taskDialog = null;
                            }
                        });
                    }
                });
            }

        });

    }

    /**
     * Builds and shows the dialog only when none is held, so repeated taps while it is open do
     * nothing.
     */
    private void showReminderDialog() {
        if (reminderDialog == null) {
            reminderDialog = new SignCallbackDialog(activity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onCancelAction() {
                    // The cancel action turns the reminder off: the label and icon switch to the
                    // off state and false is persisted, so the next manual tap turns it back on.
                    binding.tvStat9.setText("开启提醒");
                    binding.ivIcon9.setSelected(true);
                    app.saveBoolean("sp_key_sign_swich", false);
                }

                @Override
                public void onAction() {

                }
            });
            if (!activity.isFinishing() && !reminderDialog.isShowing()) {
                reminderDialog.show();
            }
            reminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reminderDialog = null;
                }
            });
        }
    }

    /**
     * Reached from the claim-area tap when neither quota is met and from the once-per-install
     * check in loadSignDayTwo. It opens nothing while a guide dialog is already held.
     */
    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new SignSimpleDialog(activity, Gravity.CENTER, null);
            if (!activity.isFinishing() && !guideDialog.isShowing()) {
                guideDialog.show();
            }
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    guideDialog = null;
                }
            });
        }
    }

    /**
     * Opened from back presses; it loads bounty detail at level 1 and reuses a dialog already
     * held.
     */
    private void showExitDialog() {
        TaskDialogHelper.getInstance().loadBountyDetail(activity, 1, new BountyDetailListener() {
            @Override
            public void onBountyDetailLoaded(BountyDetailEntity entity, String tag) {
                if (rewardDialog == null) {
                    rewardDialog = new FirstSignBountyDialog(activity, Gravity.CENTER, entity, null);
                }
                if (!activity.isFinishing() && !rewardDialog.isShowing()) {
                    rewardDialog.show();
                }
                rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rewardDialog = null;
                    }
                });
            }

        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through finish here or
        // through the dialog. The exit dialog appears when the entity exists and is not flagged
        // first; before the entity loads, back closes at once.
        if (signEntity != null && !signEntity.isFirst) {
            //不是第一次才弹出框
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100134:
                // When the remaining time of the day reaches zero, the data is reloaded, and
                // 100134 is not re-posted in that branch. Otherwise the banner updates and the
                // next tick is scheduled one second later.
                if (TimeUtils.getRemainingMillis() <= 0) {
                    onRefresh();
                } else {
                    bindBannerTexts();
                    handler.sendEmptyMessageDelayed(100134, 1000);
                }
                break;
            case 1021:
                // Posted 1500 ms after each shake ends, which produces the repeating shake loop.
                startShakeAnimation();
                break;
            default:
                break;
        }
    }

    private void bindBannerTexts() {
        String[] date = TimeUtils.getDateParts();
        // Fewer than three parts leave the banner unchanged.
        if (date.length > 2) {
            binding.tvCoins.setText(date[0]);
            binding.tvTotal.setText(date[1]);
            binding.tvToday.setText(date[2]);
        }
    }

    private void startShakeAnimation() {
        if (shakeAnimator == null) {
            // Rotates the claim area through 0, 2, 0, -2 and back to 0 degrees over 500 ms. With
            // repeat count 1 it plays twice, so each shake lasts about 1 s before the 1.5 s pause.
            shakeAnimator = ObjectAnimator.ofFloat(binding.layoutBody, "rotation", 0.0f, 2.0f, 2.0f, 0.0f, -2.0f, -2.0f, 0.0f);
            shakeAnimator.setDuration(500);
            shakeAnimator.setInterpolator(new LinearInterpolator());
            shakeAnimator.setRepeatCount(1);
        }
        // The listener schedules the next shake on end; removing any pending 1021 first keeps at
        // most one restart queued.
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                shakeAnimator = null;
                handler.removeMessages(1021);
                handler.sendEmptyMessageDelayed(1021, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        shakeAnimator.start();
    }

    /**
     * Animator.cancel also fires onAnimationEnd, which posts a new 1021. removeMessages must
     * therefore run after cancel so that this restart is dropped.
     */
    private void cancelShakeAnimation() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        handler.removeMessages(1021);
    }

}
