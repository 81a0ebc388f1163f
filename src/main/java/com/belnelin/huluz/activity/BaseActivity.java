package com.belnelin.huluz.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.core.Controller;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.account.LotteryActivity;
import com.belnelin.huluz.activity.account.VipDetailActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.activity.answer.AnswerPhotoActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.daka.DakaWebActivity;
import com.belnelin.huluz.activity.daren.DarenWebActivity;
import com.belnelin.huluz.activity.dialog.AdVideoDialog;
import com.belnelin.huluz.activity.dialog.AnswerRewardDialog;
import com.belnelin.huluz.activity.dialog.AutoDismissDialog;
import com.belnelin.huluz.activity.dialog.CheckInShareDialog;
import com.belnelin.huluz.activity.dialog.CollectRewardDialog;
import com.belnelin.huluz.activity.dialog.CompactBindingDialog;
import com.belnelin.huluz.activity.dialog.DarenContactDialog;
import com.belnelin.huluz.activity.dialog.DrawRewardDialog;
import com.belnelin.huluz.activity.dialog.GameListDialog;
import com.belnelin.huluz.activity.dialog.InviteDialog3;
import com.belnelin.huluz.activity.dialog.LotteryResultDialog;
import com.belnelin.huluz.activity.dialog.MessageDialog;
import com.belnelin.huluz.activity.dialog.PhoneUploadDialog;
import com.belnelin.huluz.activity.dialog.RulesDialog;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog2;
import com.belnelin.huluz.activity.dialog.TaskStepRewardDialog;
import com.belnelin.huluz.activity.dialog.TaskVoucherDialog;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.dialog.TicketRewardDialog;
import com.belnelin.huluz.activity.dialog.TipDialog;
import com.belnelin.huluz.activity.dialog.reward.CountdownBountyDialog;
import com.belnelin.huluz.activity.dialogactivity.ContactQqDialog;
import com.belnelin.huluz.activity.dialogactivity.DialogNewTaskActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.jincai.JingcaiWebViewActivity;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.activity.task.CpaTaskActivity;
import com.belnelin.huluz.activity.task.DetailAsoTaskActivity;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.DetailCpaAfterActivity;
import com.belnelin.huluz.activity.task.DetailCpaUrlActivity;
import com.belnelin.huluz.activity.task.DetailCplActivity;
import com.belnelin.huluz.activity.task.DetailCplAndCpaActivity;
import com.belnelin.huluz.activity.task.DetailTypeMoreActivity;
import com.belnelin.huluz.activity.task.DetailUploadManystepsActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.DialogNew3DayActivity;
import com.belnelin.huluz.activity.task.GonglueAcitivty;
import com.belnelin.huluz.activity.task.OneCashActivity;
import com.belnelin.huluz.activity.task.TaskUploadItemActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.huluz.activity.xiaochengxu.AdActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanAllActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengGameActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengTimeActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.bounty.BountyDetailActivity;
import com.belnelin.huluz.bounty.BountyEndActivity;
import com.belnelin.huluz.bounty.BountyOpenActivity;
import com.belnelin.huluz.entity.AdVideoEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.packageInfo.PackAgeInfo;
import com.belnelin.huluz.entity.packageInfo.PackAgeNoInfo;
import com.belnelin.huluz.entity.task.New3CheckEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskNew3DayEntity;
import com.belnelin.huluz.entity.task.TaskTimeEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.event.Marker;
import com.belnelin.huluz.event.EventPoster;
import com.belnelin.huluz.greendao.gen.TaskDownApkDao;
import com.belnelin.huluz.http.request.RGetTaskAnswerForgetTaskRequset;
import com.belnelin.huluz.http.request.RSetDeviceRequest;
import com.belnelin.huluz.http.request.RTaskIsUserRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskNew3DayRequest;
import com.belnelin.huluz.http.request.bounty.RgetIsHaveOpenBountyRequset;
import com.belnelin.huluz.http.request.invite.RGetInviteStatusRequest;
import com.belnelin.huluz.http.request.my.RCheckNew3DayRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.request.task.RGetTaskTimeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.huluz.http.result.bounty.BountyDetailResult;
import com.belnelin.huluz.http.result.invite.InviteStatusResult;
import com.belnelin.huluz.http.result.task.New3CheckResult;
import com.belnelin.huluz.http.result.task.TaskNew3DayResult;
import com.belnelin.huluz.http.result.task.TaskTimeResult;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.ForegroundAppDetector;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.activity.NewLotteryActivity;
import com.belnelin.huluz.newyearactivity.NewYearActivity;
import com.belnelin.huluz.newyearactivity.NewYearLandingPageActivity;
import com.belnelin.huluz.share.ShareListener;
import com.belnelin.huluz.shanhu.dialog.RewardConfirmDialog;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignFiveActivity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.sign15.request.RGetSignMoneyCardRequest;
import com.belnelin.huluz.sign15.request.RGetSignMoneyRequest;
import com.belnelin.huluz.sign15.result.SignHongbaoResult;
import com.belnelin.huluz.sign7.SignSevenDayActivity;
import com.belnelin.huluz.suspension.XuanfuFloatWindow;
import com.belnelin.huluz.util.BrightnessHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.LocationHelper;
import com.belnelin.huluz.util.WindowHeightAdjuster;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.xianwan.TaskDetailXanWanActivity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, AdRewardListener, RewardVideoADListener {

    public boolean firstResume;
    public boolean dataLoaded;
    public Controller guideHelper;
    public boolean starDialogPending;
    public boolean rewardEarned;
    public boolean rewardAvailable;
    public AdVideoEntity adVideoEntity;
    public boolean pausedFlag;
    public int pageIndex;
    public boolean needRefresh;
    public LinearLayout bottomLayout;
    public TextView bottomText;
    public TitleView titleView;
    public TextView countdownText;
    public MyDragView dragView;
    public boolean loginChecked;
    public String simpleClassName;
    public int statusBarHeight;
    public int navigationHeight;
    public TextView titleText;
    public TextView subtitleText;
    public TextView rewardText;
    public TextView stepText;
    public TextView progressText;
    public MyProgressView progressView;
    public TextView statusText;
    public TextView timeText;
    public TextView hintText;
    public TextView actionText;
    public TextView descText;
    public TextView countText;
    public TextView moneyText;
    public boolean requesting;
    public boolean dialogShowing;
    public int currentPosition;
    public SignHongbaoEntity signEntity;
    public SignHongbaoEntity pendingSign;
    public LotteryResultDialog lotteryResultDialog;
    public DrawRewardDialog drawRewardDialog;
    public int signClickCount = 0;
    public int signTimes = 1;
    protected Context appContext;
    protected Activity context, mContext;
    public Activity hostActivity, activity, mActivity, currentActivity;
    protected YdApplication app, mApp;
    private int countdownSeconds;
    public boolean tabInitialized;
    protected Fragment currentFragment = null;
    protected List<Fragment> fragments;
    protected int currentTabIndex = -1;
    public int tabCount;
    protected SwipeRefreshLayout refreshLayout, swipeRefreshLayout;
    protected int pageNo;
    protected int pageSize = 10;
    protected int pendingRequests = 0;
    protected boolean hasMoreData = false;
    public PermissionHelper permissionHelper;
    protected String statisExtra = "";
    public boolean immersionEnabled = true;
    private boolean fragmentSwitching = false;
    public TaskDownApkDao taskDownApkDao;
    public String configValue;
    public float sensorX;
    public float sensorY;
    public float sensorZ;
    public boolean sensorLocked;
    public SensorManager sensorManager;
    public Sensor sensor;
    public int batteryLevel;
    public int chargingType;
    public String chargingStatus;
    public StringBuilder deviceInfoBuilder;
    private AutoDismissDialog autoDismissDialog;
    public boolean settingsOpened;
    public int refreshIntervalSeconds = 10;
    public String topPackageName;
    public int remainTime;
    public TaskDownloader taskDownloader;
    public boolean taskStarted;
    public boolean uploadEnabled;
    public int stepIndex;
    public XuanfuFloatWindow xuanfuWindow;
    public String configPackage;
    public XuanfuDataInfoEntity xuanfuData;
    public List<SuspensionEntity> suspensionList;
    public View overlayView;
    public TextView usageTipText;
    public TextView overlayTipText;
    public RelativeLayout overlayLayoutA;
    public RelativeLayout overlayLayoutB;
    public ImageView closeImage;
    public int screenWidth;
    public int wideWidth;
    public int narrowWidth;
    public boolean usageAccessGranted;
    public boolean overlayGranted;
    public boolean todayOpenClick;
    public int todayTaskType;
    public boolean usageRequested;
    public boolean overlayRequested;
    public TaskEntity taskEntity;
    public TaskStepRewardDialog taskStepRewardDialog;
    public TaskRewardDialog2 taskRewardDialog2;
    public TaskRewardDialog taskRewardDialog;
    public AnswerRewardDialog answerRewardDialog;
    public TicketRewardDialog ticketRewardDialog;
    public GameListDialog gameListDialog;
    public CollectRewardDialog collectRewardDialog;
    public TaskVoucherDialog taskVoucherDialog;
    public TextListDialog textListDialog;
    public MessageDialog messageDialog;
    public List<TaskUploadStepEntity> taskUploadStepEntityList;
    public List<TaskCpaFinishEntity> cpaFinishList;
    public boolean paused;
    public TipDialog tipDialog;
    public PhoneUploadDialog phoneUploadDialog;
    public int adMode = 0;
    public boolean firstSignFinished;
    public int shareCount = 0;
    public CompactBindingDialog compactDialog;
    public TTAdManager adManager;
    public TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    private boolean downloadHintShown = false;
    private AdVideoDialog adVideoDialog;
    public int adType;
    private TTAdManager adManagerB;
    private TTAdNative adNativeB;
    private TTRewardVideoAd signRewardAd;
    private boolean downloadHintShownB = false;
    private boolean rewardCached;
    public boolean timeRequesting;
    private RewardVideoAD qqRewardAd;
    private boolean qqAdLoaded;
    private TTAdNative adNativeC;
    private TTRewardVideoAd rewardVideoAdC;
    public int videoType;
    public int videoType2;
    private boolean rewardVerified;
    private TTAdNative adNativeD;
    private TTRewardVideoAd rewardVideoAdD;
    public CountdownBountyDialog bountyDialog;
    public RewardConfirmDialog shanhuDialog;
    private TipDialog rulesDialog;
    private static final int RECEIVER_FLAG_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

    /**
     * Receiver for in-app navigation and dialog actions. Most "go to" actions are handled by the
     * tabs screen switching itself while every other screen finishes. One broadcast therefore
     * unwinds the whole back stack to the tabs screen. It is registered in onCreate and
     * unregistered in onDestroy, so each live screen holds exactly one.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            Logger.error("onReceive", "" + intent.getAction());
            if (intent.getAction().equals("com.belnelin.huluz.action_close_app")) {
                finish();
            } else if (intent.getAction().equals("com.belnelin.huluz.action_lose_account")) {
                // Only the root screens (tabs and login) survive account loss: they clear the
                // saved user. Every other screen closes so that the stack collapses onto one of
                // them.
                if (BaseActivity.this instanceof TabsActivity || BaseActivity.this instanceof LoginActivity) {
                    app.saveUser(null);
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_login_changed")) {
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_cpl")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).showSelectTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_doing")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).showTaskTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_upload")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).showSelectTabWithDialog();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_star")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).selectInviteTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_my")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).selectMyTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_main")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    // The step extra defaults to 0 when the sender omits it.
                    int step = intent.getIntExtra("com.belnelin.huluz.key_data", 0);
                    ((TabsActivity) BaseActivity.this).requestTaskList(step);
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_everyday_hongbao")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).setFromGuide(false);
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_daka_shapr")) {
                // The dialog actions below are ignored, not answered with finish, by screens of
                // other types. Only the navigation actions close foreign screens.
                if (BaseActivity.this instanceof DakaWebActivity) {
                    Dialog dialog = new InviteDialog3(hostActivity);
                    if (!hostActivity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_daka_success")) {
                if (BaseActivity.this instanceof DakaWebActivity) {
                    Dialog dialog = new CheckInShareDialog(hostActivity);
                    if (!hostActivity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_daren_dialog")) {
                if (BaseActivity.this instanceof DarenWebActivity) {
                    DarenWebActivity dlog = (DarenWebActivity) hostActivity;
                    Dialog dialog = new DarenContactDialog(hostActivity, dlog.getDialogUrl());
                    if (!hostActivity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_close_answer_activity")) {
                if (BaseActivity.this instanceof DetailAnswerActivity) {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_jingcai_activity")) {
                if (BaseActivity.this instanceof JingcaiWebViewActivity) {
                    ((JingcaiWebViewActivity) hostActivity).refreshPage();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_jingcai_activity1")) {
                if (BaseActivity.this instanceof JingcaiWebViewActivity && !hostActivity.isFinishing()) {
                    new ContactQqDialog(hostActivity).show();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_xuanfu_view")) {
                if (BaseActivity.this instanceof DetailCpaActivity || BaseActivity.this instanceof DetailAnswerActivity || BaseActivity.this instanceof DetailAnswerUrlActivity || BaseActivity.this instanceof DetailUploadOnestepActivity || BaseActivity.this instanceof TaskUploadItemActivity) {
                    Logger.error(simpleClassName, "ACTION_XUANFU_VIEW");
                }
                // Removing and re-sending debounces the broadcast. A burst of these actions within
                // 800 ms starts the 300321 poll only once instead of stacking several loops.
                timerHandler.removeMessages(300321);
                timerHandler.sendEmptyMessageDelayed(300321, 800);
            } else if (intent.getAction().equals("com.belnelin.huluz.action_open_hongbao_dialog")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).showTabWithDialog(0);
                } else {
                    finish();
                }
                //首次签到点击
            } else if (intent.getAction().equals("com.belnelin.huluz.action_frist_sign_finish")) {
                // This only records the event. The flag is not read anywhere in this class.
                firstSignFinished = true;
                Logger.error("aaaaaaaa----首次签到点击了", "首次签到点击了");
            } else if (intent.getAction().equals("com.belnelin.huluz.action_close_other_activity")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).selectTabAt(0);
                } else {
                    finish();
                }
                //显示闪互弹窗
            } else if (intent.getAction().equals("action_show_task_shanhu_finish")) {
                showShanhuDialog();
            }
        }
    };

    /**
     * Message 8 ticks once a second. countdownSeconds is decremented before it is shown. Starting
     * from 3, the ticks show 2, then 1, and on the third tick the drag view is hidden with no
     * further tick posted.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (message.what == 8) {
                countdownSeconds--;
                try {
                    if (countdownSeconds <= 0) {
                        dragView.setVisibility(View.GONE);
                    } else {
                        countdownText.setText(TimeUtils.formatDuration(countdownSeconds));
                        countdownHandler.sendEmptyMessageDelayed(8, 1000);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // While sensorLocked is true, readings stay at their last values. The device report
            // then sends that frozen snapshot instead of live ones.
            if (!sensorLocked) {
                sensorX = values[0];//加速度x轴方向
                sensorY = values[1];//加速度y轴方向
                sensorZ = values[2];//加速度z轴方向
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Message protocol of this handler. 10001 carries the foreground package name in obj, hands it
     * to the host screen's check and then schedules 10002. 10002 starts a background thread that
     * reads the foreground package again and posts a new 10001. Together they form a polling loop
     * whose period is refreshIntervalSeconds plus the thread's run time. 10003 counts
     * remainTime down once a second into statusText. 300321 and 300322 run the same kind of
     * loop every second for the floating window. 40004 shows the reward video. None of these loops
     * ends by itself: each stops only when its message is removed, when the host screen is not of
     * a listed type, or in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                Logger.error("收到了计时器", "10001");
                String packageName = (String) msg.obj;
                Logger.error("发送了计时器1000210002", "1000210002");
                Logger.error("发送了计时器报名打印", "----" + packageName);
                if (StringUtil.isNotBlank(packageName)) {
                    if (hostActivity instanceof DetailCpaActivity) {
                        ((DetailCpaActivity) hostActivity).checkInstalledPackage(packageName);
                    } else if (hostActivity instanceof DetailAnswerActivity) {
                        ((DetailAnswerActivity) hostActivity).checkPackage(packageName);
                    } else if (hostActivity instanceof TodayTaskActivity) {
                        ((TodayTaskActivity) hostActivity).checkPackageState(packageName);
                    } else if (hostActivity instanceof DetailAsoTaskActivity) {
                        ((DetailAsoTaskActivity) hostActivity).checkPackageStatus(packageName);
                    } else if (hostActivity instanceof DetailTypeMoreActivity) {
                        ((DetailTypeMoreActivity) hostActivity).checkPackageInstalled(packageName);
                    } else if (hostActivity instanceof DetailCpaUrlActivity) {
                        ((DetailCpaUrlActivity) hostActivity).checkTaskProgress(packageName);
                    } else if (hostActivity instanceof DetailAnswerUrlActivity) {
                        ((DetailAnswerUrlActivity) hostActivity).checkTargetPackage(packageName);
                    } else if (hostActivity instanceof CpaTaskActivity) {
                        ((CpaTaskActivity) hostActivity).checkInstalledPackage(packageName);
                    }
                }
                timerHandler.removeMessages(10002);
                // The interval is in seconds and multiplied here. The default of 10 gives a 10000
                // ms wait before the next foreground check. The matching removeMessages keeps at
                // most one 10002 pending, however many 10001 messages arrive.
                timerHandler.sendEmptyMessageDelayed(10002, refreshIntervalSeconds * 1000);
            } else if (msg.what == 10002) {
                Logger.error("收到了计时器", "100002");
                // Only these host types restart the poll. On any other screen the 10001/10002 loop
                // ends here after a single round.
                if (hostActivity instanceof DetailCpaActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof DetailAnswerActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof TodayTaskActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof DetailAsoTaskActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof DetailTypeMoreActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof DetailCpaUrlActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof DetailAnswerUrlActivity) {
                    startTimerThread();
                } else if (hostActivity instanceof CpaTaskActivity) {
                    startTimerThread();
                }
            } else if (msg.what == 10003) {
                String s = "";
                // At zero or below, the host screen is reset and no further 10003 is posted, so
                // the countdown stops here. Host types without a branch leave s empty and blank
                // the status text.
                if (remainTime <= 0) {
                    if (hostActivity instanceof DetailCpaActivity) {
                        ((DetailCpaActivity) hostActivity).onRefresh();
                        s = "已经到达任务截止时间，请重新开始";
                    } else if (hostActivity instanceof DetailAnswerActivity) {
                        ((DetailAnswerActivity) hostActivity).onRefresh();
                        s = "已经到达任务截止时间，请重新开始";
                    } else if (hostActivity instanceof DetailAsoTaskActivity) {
                        ((DetailAsoTaskActivity) hostActivity).markStatusUnknown();
                        s = "已过期请重新开始";
                    } else if (hostActivity instanceof DetailTypeMoreActivity) {
                        ((DetailTypeMoreActivity) hostActivity).onRefresh();
                        s = "已过期请重新开始";
                    } else if (hostActivity instanceof DetailCpaUrlActivity) {
                        ((DetailCpaUrlActivity) hostActivity).onRefresh();
                        s = "已过期请重新开始";
                    } else if (hostActivity instanceof CpaTaskActivity) {
                        ((CpaTaskActivity) hostActivity).initData();
                        s = "已经到达任务截止时间，请重新开始";
                    }
                } else {
                    // Formatting example: 125 seconds gives "剩余时间：2分5秒" and 45 gives "剩余时间：45秒".
                    // The value shown is the one before the decrement below.
                    if (remainTime >= 60) {
                        s = "剩余时间：" + remainTime / 60 + "分";
                    } else {
                        s = "剩余时间：";
                    }
                    s = s + remainTime % 60 + "秒";
                    remainTime--;
                    timerHandler.sendEmptyMessageDelayed(10003, 1000);
                }
                // statusText must already be bound by the subclass before any 10003 message is
                // sent, because every tick writes to it.
                statusText.setText(s);
            } else if (msg.what == 300321) {
                Logger.error("是否显示悬浮====300321", "配置的应用包名===" + configPackage);
                if (StringUtil.isNotBlank(configPackage)) {
                    startTopPackageThread();
                }
            } else if (msg.what == 300322) {
                String packageName = (String) msg.obj;
                Logger.error("是否显示悬浮====300322", "获取顶部的包名===" + packageName);
                // The floating window is shown only when the top package is the configured one and
                // is not this app. A top package of "android" also counts as a match. The blank
                // check comes before equals so that an empty name never matches an empty
                // configPackage.
                if ((StringUtil.isNotBlank(packageName) && !packageName.equals("com.belnelin.huluz")
                        && configPackage.equals(packageName)) || packageName.equals("android")) {
                    Logger.error("悬浮按钮程序是否在后台===", "" + YdApplication.getInstance().isForeground());
                    // Even when the package matches, the window is shown only while the
                    // application reports itself in the foreground. Otherwise it is removed, so it
                    // never lingers after the app goes to the background.
                    if (YdApplication.getInstance().isForeground()) {
                        if (xuanfuWindow != null) {
                            // If the window's menu is already open it is left untouched, so the
                            // per-second poll does not reset a menu the user is using.
                            if (!xuanfuWindow.isMenuShowing()) {
                                xuanfuWindow.initLayoutParams(null);
                                if (xuanfuData != null) {
                                    xuanfuWindow.setData(xuanfuData);
                                }
                                xuanfuWindow.removeViews();
                                xuanfuWindow.showFloatView();
                                Logger.error("悬浮aaa", "aaaa");
                            } else {
                                Logger.error("悬浮ccccc", "ccccc");
                            }
                        }
                    } else {
                        hideXuanfuWindow();
                    }
                } else {
                    hideXuanfuWindow();
                }
                // This branch reschedules the poll after every 300322 message, whatever the
                // outcome. The loop stops only when configPackage becomes blank (300321 then
                // starts no thread) or when onDestroy clears the handler.
                timerHandler.removeMessages(300321);
                timerHandler.sendEmptyMessageDelayed(300321, 1000);
            } else if (msg.what == 40004) {
                showRewardVideo();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the event-bus call at the end of onDestroy. The registration needs at least
        // one @Subscribe method in the class, which getNull provides.
        EventBus.getDefault().register(this);
        RichText.initCacheDir(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_close_app");
        intentFilter.addAction("com.belnelin.huluz.action_lose_account");
        intentFilter.addAction("com.belnelin.huluz.action_login_changed");
        intentFilter.addAction("com.belnelin.huluz.action_to_cpl");
        intentFilter.addAction("com.belnelin.huluz.action_to_doing");
        intentFilter.addAction("com.belnelin.huluz.action_to_upload");
        intentFilter.addAction("com.belnelin.huluz.action_to_star");
        intentFilter.addAction("com.belnelin.huluz.action_to_my");
        intentFilter.addAction("com.belnelin.huluz.action_to_daka_shapr");
        intentFilter.addAction("com.belnelin.huluz.action_to_daka_success");
        intentFilter.addAction("com.belnelin.huluz.action_to_daren_dialog");
        intentFilter.addAction("com.belnelin.huluz.action_close_answer_activity");
        intentFilter.addAction("com.belnelin.huluz.action_jingcai_activity");
        intentFilter.addAction("com.belnelin.huluz.action_jingcai_activity1");
        intentFilter.addAction("com.belnelin.huluz.action_to_main");
        intentFilter.addAction("com.belnelin.huluz.action_xuanfu_view");
        intentFilter.addAction("com.belnelin.huluz.action_open_hongbao_dialog");
        intentFilter.addAction("com.belnelin.huluz.action_frist_sign_finish");
        intentFilter.addAction("com.belnelin.huluz.action_close_other_activity");
        intentFilter.addAction("com.belnelin.huluz.action_to_everyday_hongbao");
        intentFilter.addAction("action_show_task_shanhu_finish");
        // The not-exported flag constant used here exists from API 33. Passing it keeps broadcasts
        // from other apps out of this receiver. Older versions fall back to the two-argument
        // overload, which has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, intentFilter, RECEIVER_FLAG_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }
        // The window-height adjuster is attached only on devices that report a navigation bar.
        if (WindowHeightAdjuster.hasNavigationBar(this)) {
            WindowHeightAdjuster.attach(findViewById(android.R.id.content));
        }
        // appContext and hostActivity both point at this activity. Callbacks below use them
        // interchangeably.
        appContext = context = mContext = this;
        hostActivity = activity = mActivity = currentActivity = this;
        app = mApp = YdApplication.getInstance();
        statusBarHeight = ScreenUtil.getStatusBarHeight(hostActivity);
        xuanfuWindow = XuanfuFloatWindow.getInstance(hostActivity);
        simpleClassName = this.getClass().getName();
        // Strips the package, for example "com.belnelin.huluz.activity.main.TabsActivity" becomes
        // "TabsActivity". The result is used as the statistics page name and as a log tag.
        simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf(".") + 1);

        screenWidth = ScreenUtil.getScreenWidth(hostActivity);
        // Screen width minus 198 dp and minus 50 dp, in pixels. Example: a 1080 px screen at
        // density 3 gives 1080 - 594 = 486 and 1080 - 150 = 930.
        wideWidth = screenWidth - ScreenUtil.dp2px(hostActivity, 198);
        narrowWidth = screenWidth - ScreenUtil.dp2px(hostActivity, 50);
        // Reports the page open with statisExtra. A subclass must assign statisExtra before
        // calling super.onCreate for its value to be sent; otherwise the initial "" goes out.
        RequestHelper.reportStatis(this, simpleClassName, 1, statisExtra);
        // immersionEnabled must be decided before super.onCreate, and onDestroy checks the same
        // flag, so both sides stay consistent. The instanceof chain is first-match-wins: a
        // subclass of a listed screen gets its parent's style unless it is placed earlier in the
        // chain.
        if (immersionEnabled) {
            if (this instanceof SplashActivity) {//隐藏系统状态栏
                ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            } else if (this instanceof NanfengGameActivity) {//隐藏系统状态栏
                ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            } else if (this instanceof SexActivity) {//性别选择页面
                ImmersionBar.with(this).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
            } else if (this instanceof InviteActivity) {//头部状态栏
                ImmersionBar.with(this).reset().statusBarColor(R.color.red).statusBarDarkFont(false, 0.5f).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else if (this instanceof VipListActivity) {//头部状态栏
                ImmersionBar.with(this).reset().statusBarColor(R.color.jinse).statusBarDarkFont(false, 0.5f).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else if (this instanceof OneCashActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof LotteryActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailAnswerActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailCpaActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailUploadManystepsActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailUploadOnestepActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailCplActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailCplAndCpaActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailCpaAfterActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof TaskSignActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof TaskSignFiveActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DialogNewTaskActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof TodayTaskActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailAnswerUrlActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof AdActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof GonglueAcitivty) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailAsoTaskActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NanfengDetailActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NanfengChuanguanActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NanfengDaBangActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NanfengTimeActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NanfengChuanguanAllActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailTypeMoreActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof DetailCpaUrlActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof SignSevenDayActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof BountyDetailActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof BountyOpenActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof BountyEndActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof TaskDetailXanWanActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof TaskNotDoneActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof NewYearActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof CpaTaskActivity) {//沉浸式状态栏
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).fullScreen(true).init();
            } else if (this instanceof CommenSignActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.common_text_black).fullScreen(true).init();
            } else if (this instanceof DakaWebActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.common_text_black).fullScreen(true).init();
            } else if (this instanceof VipDetailActivity) {
                ImmersionBar.with(this).reset().statusBarView(R.id.view).statusBarColor(R.color.status_bar_color).statusBarDarkFont(false, 0.5f).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else if (this instanceof TabsActivity) {
                ImmersionBar.with(this).reset().statusBarView(R.id.view).statusBarColor(R.color.status_bar_color).statusBarDarkFont(false, 0.5f).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else if (this instanceof AnswerPhotoActivity) {//隐藏系统状态栏
                ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).fullScreen(true).init();
            } else if (this instanceof JingcaiWebViewActivity) {
                ImmersionBar.with(this).reset().statusBarColor(R.color.jinse).statusBarDarkFont(false).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else if (this instanceof HelpActivity) {
            } else if (this instanceof NewLotteryActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).init();
            } else if (this instanceof NewYearLandingPageActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f).init();
            } else {
                // Default style for every screen not listed above: white bar with dark icons,
                // fitting system windows.
                ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true, 0.5f).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.common_text_black).fullScreen(true).init();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Falls back to the singleton when the field is null, as it is after onDestroy.
     */
    private void hideXuanfuWindow() {
        Logger.error("悬浮关闭bbbbb", "bbbbb");
        if (xuanfuWindow != null) {
            xuanfuWindow.removeViews();
        } else {
            XuanfuFloatWindow.getInstance(hostActivity).removeViews();
        }
    }

    /**
     * settingsOpened is left set for the subclass to check when the user returns. Devices without
     * this settings screen only log the failure and show nothing.
     */
    public void openUsageAccessSettings(final Context context) {
        settingsOpened = true;
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("获取权限失败", "Start usage access settings activity fail!");
        }
    }

    /**
     * fragmentSwitching blocks re-entry while a switch is in progress. A fragment already
     * registered under "tag" + index is reused, for example one restored by the fragment manager.
     * Otherwise the list entry is used, so fragments must hold an entry for every index passed in.
     * currentTabIndex is updated even if the transaction later fails.
     */
    public void switchFragment(int nextIndex) {
        if (fragmentSwitching) {
            return;
        }
        fragmentSwitching = true;
        currentTabIndex = nextIndex;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        boolean existing = false;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag" + nextIndex);
        if (fragment != null) {
            existing = true;
        }
        if (fragment == null) {
            fragment = fragments.get(currentTabIndex);
        }
        currentFragment = fragment;

        try {
            // Flushing pending transactions first makes isAdded reflect earlier commits. Without
            // it, a fast second switch could add the same fragment twice.
            getSupportFragmentManager().executePendingTransactions();
            if (fragment.isAdded() || existing) {
                Logger.error("frag", "fragment_show" + nextIndex);
                transaction.show(fragment);
            } else {
                Logger.error("frag", "fragment_new" + nextIndex);
                transaction.add(R.id.fragmentLayout, fragment, "tag" + nextIndex);
            }
            // Allows committing after onSaveInstanceState, where a plain commit would throw. The
            // cost is that the change can be lost if state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragmentSwitching = false;
    }

    /**
     * The result comes back under request code 4047. onActivityResult here has no branch for it,
     * so a subclass has to handle it.
     */
    public void requestOverlayPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 4047);
    }

    /**
     * There is no direct query for usage access, so access is inferred from data. The query covers
     * from epoch 0 to now and counts as granted only when it returns at least one record. A device
     * with access granted but no recorded usage therefore reads as not granted.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean hasUsageAccess(Context context) {
        final long endTime = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> lists = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, endTime);
        return lists != null && !lists.isEmpty();
    }

    /**
     * The helper is created once per activity. The callback from the first call is kept, and
     * callbacks passed on later calls are ignored.
     */
    public void checkPermissions(List<PermissionEntity> list, PermissionHelper.PermissionCallback callback) {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this, callback);
        }
        permissionHelper.checkPermissions(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 16432 expects permissionHelper to exist already. 16469 judges success by
        // whether a device id can now be read, not by resultCode. 16454 needs result data carrying
        // the sign entity.
        if (requestCode == 16432) {
            permissionHelper.recheckPermissions();
        } else if (requestCode == 16469) {
            if (permissionHelper != null) {
                PermissionHelper.PermissionCallback callback = permissionHelper.getCallback();
                if (StringUtil.isNotBlank(YdApplication.getInstance().getDeviceId_2())) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (callback != null) {
                        callback.onDenied();
                    }
                }
            }
        } else if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        } else if (requestCode == 16454 && data != null) {
            SignHongbaoEntity signHongbaoEntity = (SignHongbaoEntity) data.getSerializableExtra("com.belnelin.huluz.key_data");
            if (signHongbaoEntity != null) {
                onSignMoneyGranted(signHongbaoEntity, 2);
            }
        }
    }

    /**
     * pendingRequests counts outstanding refresh requests. The spinner stops once it reaches zero or
     * below, so every request started must call this exactly once.
     */
    public void finishRefresh() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void finishLoading() {
        finishRefresh();
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    /**
     * Returns todayTaskDone of the first entry whose stepId equals packageId, or 0 when none
     * matches. The list must not be null.
     */
    public int findCpaFinishCount(int packageId, List<TaskCpaFinishEntity> list) {
        for (TaskCpaFinishEntity entity : list) {
            if (entity.stepId == packageId) {
                return entity.todayTaskDone;
            }
        }
        return 0;
    }

    /**
     * Drops any queued 10001 so only the latest package name is handled. Safe to call from the
     * polling threads because timerHandler was created on the main thread and handles messages
     * there.
     */
    public void sendCountdownMessage(String packageName) {
        Logger.error("发送了计时器10001", "10001");
        timerHandler.removeMessages(10001);
        Message message = new Message();
        message.obj = packageName;
        message.what = 10001;
        timerHandler.sendMessage(message);
    }

    /**
     * Same pattern as sendCountdownMessage, for the floating-window loop.
     */
    public void sendTopPackageMessage(String packageName) {
        timerHandler.removeMessages(300322);
        Message message = new Message();
        message.obj = packageName;
        message.what = 300322;
        timerHandler.sendMessage(message);
    }

    /**
     * Type 1 only toggles the two views. Type 2 also navigates: to the invite screen when data is
     * neither 1 nor 2, otherwise to the configured recommendation jump, falling back to the invite
     * screen when that is blank. When not logged in, nothing happens at all.
     */
    public void checkInviteStatus(final int type, final View viewA, final View viewB) {
        Logger.error("打印获取邀请活动time", "" + System.currentTimeMillis());
        if (YdApplication.getInstance().isLoggedIn()) {
            RGetInviteStatusRequest request = new RGetInviteStatusRequest();
            HttpHelper.sendRequest(request, new JsonResponseHandler(appContext, InviteStatusResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    InviteStatusResult inviteStatusResult = (InviteStatusResult) result;
                    if (inviteStatusResult != null) {
                        if (inviteStatusResult.isSuccess()) {
                            if (type == 1) {
                                Logger.error("打印数邀请据", "成功");
                                if (inviteStatusResult.data != 1 && inviteStatusResult.data != 2) {
                                    if (viewA != null) {
                                        viewA.setVisibility(View.GONE);
                                    }
                                    if (viewB != null) {
                                        viewB.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (viewA != null) {
                                        viewA.setVisibility(View.VISIBLE);
                                    }
                                    if (viewB != null) {
                                        viewB.setVisibility(View.GONE);
                                    }
                                }
                                // Only data == 1 is persisted. Other values leave the stored flag
                                // as it was.
                                if (inviteStatusResult.data == 1) {
                                    Logger.error("打印数邀请据", "成功111");
                                    YdApplication.getInstance().saveInt("sp_key_yaoqing_chai", 1);
                                }
                                Logger.error("打印数邀请据", "成功222");
                            } else if (type == 2) {
                                if (inviteStatusResult.data != 1 && inviteStatusResult.data != 2) {
                                    if (viewA != null) {
                                        viewA.setVisibility(View.GONE);
                                    }
                                    if (viewB != null) {
                                        viewB.setVisibility(View.VISIBLE);
                                    }
                                    ActivityNavigator.openInvite(hostActivity);
                                } else {
                                    if (viewA != null) {
                                        viewA.setVisibility(View.VISIBLE);
                                    }
                                    if (viewB != null) {
                                        viewB.setVisibility(View.GONE);
                                    }
                                    String plusActivity = TaskDialogHelper.getInstance().getConfigValue("recomActivity");//跳转推荐好友页面
                                    if (StringUtil.isNotBlank(plusActivity)) {
                                        ActivityNavigator.handleJumpData(hostActivity, plusActivity, "");
                                    } else {
                                        ActivityNavigator.openInvite(hostActivity);
                                    }
                                }
                            }
                        } else {
                            if (viewA != null) {
                                viewA.setVisibility(View.GONE);
                            }
                            if (viewB != null) {
                                viewB.setVisibility(View.VISIBLE);
                            }
                            ToastUtil2.showNonEmptyMessage(appContext, result.msg);
                        }
                    }
                }

                @Override
                public void onError() {
                    // On a network error only type 2 still navigates, so the user's tap is not
                    // lost.
                    if (type == 2) {
                        ActivityNavigator.openInvite(hostActivity);
                    }
                }

                @Override
                public void onFinish() {
                    Logger.error("打印获取邀请活动time结束", "" + System.currentTimeMillis());
                }
            });
        }
    }

    /**
     * The callback gets onLoadingMessage with the data value as text only when the type's
     * condition holds: data 1 or 2 for type 3, data 3 for type 4. Every other outcome, including
     * errors and failed results, calls onLoadingStart. When not logged in the callback is never
     * called.
     */
    public void checkInviteStatusForType(final int type, final LoadingCallback callback) {
        if (YdApplication.getInstance().isLoggedIn()) {
            RGetInviteStatusRequest request = new RGetInviteStatusRequest();
            HttpHelper.sendRequest(request, new JsonResponseHandler(appContext, InviteStatusResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    InviteStatusResult inviteStatusResult = (InviteStatusResult) result;
                    if (inviteStatusResult != null && inviteStatusResult.isSuccess()) {
                        if (type == 3) {
                            if (inviteStatusResult.data == 1 || inviteStatusResult.data == 2) {
                                if (callback != null) {
                                    callback.onLoadingMessage("" + inviteStatusResult.data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onLoadingStart();
                                }
                            }
                        } else if (type == 4) {
                            if (inviteStatusResult.data == 3) {
                                if (callback != null) {
                                    callback.onLoadingMessage("" + inviteStatusResult.data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onLoadingStart();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onLoadingStart();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onLoadingStart();
                        }
                    }
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }

    protected void initViews() {
        findViewById(R.id.refreshLayout);
    }

    //展示广告弹窗
    public void showAdVideoDialog(int type, AdVideoEntity entity, final String sourcePage) {
        // The dialog is built once. While it exists, the type, entity and label of later calls are
        // ignored. Clearing the field on dismiss lets the next call rebuild it with new arguments.
        if (adVideoDialog == null) {
            adVideoDialog = new AdVideoDialog(hostActivity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    if ("福利页面".equals(sourcePage)) {
                        EventPoster.getInstance().postText("看视频完成", sourcePage);
                    }
                }
            }, type, entity);
        }
        if (!hostActivity.isFinishing() && !adVideoDialog.isShowing()) {
            adVideoDialog.show();
        }
        adVideoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adVideoDialog = null;
            }
        });
    }

    /**
     * Builds an '&'-separated "key=value" snapshot and sends it with the device identifiers.
     * Sensor values are whatever registerSensor last captured, or 0 if it was never called.
     * Whatever the request's outcome, onFinish unregisters the sensor and then calls the callback.
     */
    public void reportDeviceInfo(final LoadingCallback callback) {
        String deviceId = app.getDeviceId_2();
        String androidId = app.getAndroidId();
        String imsi = app.getSubscriberId();
        String serialNo = app.getSerialNumber();
        String deviceInfo = app.getDeviceInfo();
        String hasSim = app.hasSim() ? "1" : "0";
        String isX86Cpu = "" + app.isX86Cpu();
        String isTablet = "" + app.isTablet(hostActivity);
        String isPhone = "" + app.isPhone(hostActivity);
        String currentAddress = "";
        try {
            Location location = LocationHelper.getLastLocation(hostActivity);
            if (location != null) {
                currentAddress = "纬度=" + location.getLatitude();
                currentAddress = currentAddress + "，经度=" + location.getLongitude();
                // '&' in the geocoded address is replaced by ',' so that it cannot split the field
                // list. If geocoding returns null, the exception is caught here and the latitude
                // and longitude already written are kept.
                currentAddress = currentAddress + "，当前城市=" + getAddresses(location).toString().replace("&", ",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfoBuilder = new StringBuilder();
        deviceInfoBuilder.append("电脑端=" + isX86Cpu);
        deviceInfoBuilder.append("&是不是平板=" + isTablet);
        deviceInfoBuilder.append("&平板能不能打电话=" + isPhone);
        deviceInfoBuilder.append("&开机时间=" + app.getBootTime());
        deviceInfoBuilder.append("&手机亮度=" + BrightnessHelper.getBrightness(hostActivity));
        deviceInfoBuilder.append("&电池充电状态=" + chargingStatus);
        deviceInfoBuilder.append("&电池电量=" + batteryLevel);
        deviceInfoBuilder.append("&当前位置=" + currentAddress);
        deviceInfoBuilder.append("&x轴=" + sensorX);
        deviceInfoBuilder.append("&Y轴=" + sensorY);
        deviceInfoBuilder.append("&z轴=" + sensorZ);
        deviceInfoBuilder.append("&手机磁盘大小=" + app.getTotalStorage(hostActivity));
        try {
            int networkType = NetUtil.getNetType(hostActivity);
            // Other network types append no network field.
            if (networkType == NetUtil.NET_NONE) {
                deviceInfoBuilder.append("&网络类型=无网络");
            } else if (networkType == NetUtil.NET_WIFI) {
                deviceInfoBuilder.append("&网络类型=WIFI");
            } else if (networkType == NetUtil.NET_MOBILE) {
                deviceInfoBuilder.append("&网络类型=移动网络");
            } else if (networkType == NetUtil.NET_MOBILE_3G) {
                deviceInfoBuilder.append("&网络类型=3G网络");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfoBuilder.append("&android基带=" + YdApplication.getInstance().getBasebandVersion());
        List<PackAgeInfo> packAgeArr = null;
        Gson g = new Gson();
        try {
            packAgeArr = g.fromJson(TaskDialogHelper.getInstance().getConfigValue("packageList"), new TypeToken<List<PackAgeInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Packages come from the "packageList" config as JSON. Only installed ones are reported,
        // by display name. A missing or unparsable config adds no package field.
        if (packAgeArr != null && packAgeArr.size() > 0) {
            List<PackAgeNoInfo> packAgeNoArr = new ArrayList<>();
            for (PackAgeInfo packAgeInfo : packAgeArr) {
                if (TaskDialogHelper.getInstance().isPackageInstalled(hostActivity, packAgeInfo.packageName)) {
                    packAgeNoArr.add(new PackAgeNoInfo(true, packAgeInfo.name));
                }
            }
            String propertiesJson = g.toJson(packAgeNoArr);
            packAgeNoArr.clear();
            deviceInfoBuilder.append("&包名=" + propertiesJson);
        }
        Logger.error("提交设备信息", "ddddddd");
        HttpHelper.sendRequest(new RSetDeviceRequest(deviceId, androidId,
                imsi,
                serialNo,
                deviceInfo,
                hasSim,
                deviceInfoBuilder.toString()), new JsonResponseHandler(hostActivity, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (sensorManager != null) {
                    sensorManager.unregisterListener(sensorListener);
                    sensorManager = null;
                }
                if (callback != null) {
                    callback.onLoadingStart();
                }
            }
        });
    }

    /**
     * The server message is shown in both cases. The screen closes only on success.
     */
    public void requestForgetTask(int taskId) {
        HttpHelper.sendRequest(new RGetTaskAnswerForgetTaskRequset(taskId), new JsonResponseHandler(hostActivity, TaskAnswerStepRsesult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                BaseResult stepResult = (TaskAnswerStepRsesult) result;
                if (stepResult != null) {
                    if (stepResult.success) {
                        finish();
                    }
                    ToastUtil2.showNonEmptyMessage(hostActivity, stepResult.msg);
                }
            }
        });
    }

    /**
     * Only the overlay-permission prompt (B) is switched in, and only while that permission is
     * missing.
     */
    public void showOverlayLayouts() {
        if (!overlayGranted) {
            overlayLayoutA.setVisibility(View.GONE);
            overlayLayoutB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole config is saved first, then the tagged value is read from it. The callback gets
     * onLoadingMessage only for a non-blank value. Blank values, failed results and errors all
     * call onLoadingStart.
     */
    public void loadConfig(final String tag, final LoadingCallback callback) {
        RGetConfigRequest request = new RGetConfigRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(appContext, ConfigResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                ConfigResult configResult = (ConfigResult) result;
                if (configResult != null && configResult.isSuccess() &&
                        configResult.data != null) {
                    app.saveConfig(configResult);
                    configValue = TaskDialogHelper.getInstance().getConfigValue(tag);
                    if (callback != null && StringUtil.isNotBlank(configValue)) {
                        callback.onLoadingMessage(configValue);
                    } else {
                        if (callback != null) {
                            callback.onLoadingStart();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (callback != null) {
                    callback.onLoadingStart();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * Null entries are skipped, so optional views can be passed without checks. The same applies
     * to the two methods below.
     */
    public void hideViews(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.GONE);
        }
    }

    public void hideViewsInvisible(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void showViews(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading dialog is shared and created lazily. Whichever method creates it decides whether
     * it is cancelable, and that setting stays until it is dismissed.
     */
    public void showLoadingDialog(Context context) {
        if (compactDialog == null) {
            compactDialog = new CompactBindingDialog(hostActivity, null);
        }
        if (!hostActivity.isFinishing() && !compactDialog.isShowing()) {
            compactDialog.show();
        }
    }

    public void showLoadingDialogWithFlag(Context context, boolean cancelable) {
        if (compactDialog == null) {
            compactDialog = new CompactBindingDialog(hostActivity, cancelable, null);
        }
        if (!hostActivity.isFinishing() && !compactDialog.isShowing()) {
            compactDialog.show();
        }
    }

    /**
     * The field is cleared only when the dialog was actually showing, so a created but never shown
     * dialog is reused.
     */
    public void dismissLoadingDialog() {
        try {
            if (compactDialog != null && compactDialog.isShowing()) {
                compactDialog.dismiss();
                compactDialog = null;
            }
        } catch (Exception e) {
            Logger.error("activity关闭加载弹框出错了", e.toString());
        }

    }

    public void showLoading(Context context) {
        showLoadingDialog(context);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Both handlers are cleared before the receiver goes, so no polling message runs against a
     * destroyed screen. The floating window is removed through the singleton because xuanfuWindow
     * is cleared right after. The status bar teardown follows the same flag as onCreate.
     */
    @Override
    protected void onDestroy() {
        if (guideHelper != null) {
            guideHelper.k();
        }
        HttpHelper.init(hostActivity);
        countdownHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(actionReceiver);
        super.onDestroy();
        XuanfuFloatWindow.getInstance(hostActivity).removeViews();
        xuanfuWindow = null;
        if (immersionEnabled) {
            ImmersionBar.with(this).destroy();
        }
        RichText.recycle();
        //反注册
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPause(this);
    }

    /**
     * Below API 23 overlay drawing needs no grant and is treated as granted. Below API 21 usage
     * access is treated as granted as well.
     */
    public void checkPermissionStates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                overlayGranted = false;
            } else {
                overlayGranted = true;
            }
        } else {
            overlayGranted = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hasUsageAccess(hostActivity)) {
                usageAccessGranted = true;
            } else {
                usageAccessGranted = false;
            }
        } else {
            usageAccessGranted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 16425 is forwarded to the helper, which must exist by then.
        if (requestCode == 16425) {
            permissionHelper.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        pausedFlag = false;
        // Whenever one of this app's screens resumes, the floating window is removed. It is meant
        // only for when the configured package is on top.
        if (xuanfuWindow != null) {
            xuanfuWindow.removeViews();
        }
        XuanfuFloatWindow.getInstance(hostActivity).removeViews();
    }

    /**
     * Returns null when there is no location or geocoding fails, otherwise at most one address.
     */
    private List<Address> getAddresses(Location location) {
        List<Address> list = null;
        if (location != null) {
            try {
                Geocoder gc = new Geocoder(hostActivity, Locale.getDefault());
                list = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Acts only while the overlay is visible. Layout A is shown while usage access is missing and
     * layout B while overlay permission is missing. With both granted, the whole overlay is
     * hidden.
     */
    public void updateOverlayVisibility() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            if (!usageAccessGranted && !overlayGranted) {
                overlayLayoutA.setVisibility(View.VISIBLE);
                overlayLayoutB.setVisibility(View.VISIBLE);
            } else if (!usageAccessGranted) {
                overlayLayoutA.setVisibility(View.VISIBLE);
                overlayLayoutB.setVisibility(View.GONE);
            } else if (!overlayGranted) {
                overlayLayoutA.setVisibility(View.GONE);
                overlayLayoutB.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires the subclass to have set taskDownloader, overlayView and both overlay layouts. With
     * both permissions granted the download starts at once; otherwise the permission overlay is
     * shown instead.
     */
    public void checkOverlayPermissions() {
        checkPermissionStates();
        if (overlayGranted && usageAccessGranted) {
            taskDownloader.setSuppressCallback(true);
            taskDownloader.handleAction();
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Callbacks are suppressed exactly when both permissions are granted, and always below API 21,
     * where both are treated as granted.
     */
    public void updatePermissionFlags() {
        boolean allPermissionsGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermissionStates();
            if (overlayGranted && usageAccessGranted) {
                allPermissionsGranted = true;
            } else {
                allPermissionsGranted = false;
            }

            if (allPermissionsGranted) {
                taskDownloader.setSuppressCallback(true);
            } else {
                taskDownloader.setSuppressCallback(false);
            }
        } else {
            taskDownloader.setSuppressCallback(true);
        }
    }

    /**
     * Three outcomes reach the callback: onLoadingStart on success, "当前任务不可做" for code 80008 with
     * no toast, and "数据失败，关闭当前页面" with a toast for any other failure or network error.
     */
    public void checkTaskUser(int packageId, final LoadingCallback callback) {
        RTaskIsUserRequest request = new RTaskIsUserRequest(packageId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(hostActivity, BaseResult.class) {

            @Override
            public void onError() {
                super.onError();
                ToastUtil2.showNonEmptyMessage(hostActivity, "网络错误，请刷新重试");
                if (callback != null) {
                    callback.onLoadingMessage("数据失败，关闭当前页面");
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result.success) {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                } else if (result.code == 80008) {
                    if (callback != null) {
                        callback.onLoadingMessage("当前任务不可做");
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(hostActivity, result.msg);
                    if (callback != null) {
                        callback.onLoadingMessage("数据失败，关闭当前页面");
                    }
                }
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Any failure shows the auto-dismiss dialog, and dismissing it finishes this screen. The
     * callback is called only on success.
     */
    public void checkTaskUserWithError(int packageId, final LoadingCallback callback) {
        RTaskIsUserRequest request = new RTaskIsUserRequest(packageId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(hostActivity, BaseResult.class) {
            @Override
            public void onError() {
                super.onError();
                showErrorDialog("网络开小差了～，请稍后重试");
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result.success) {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                } else {
                    showErrorDialog(result.msg);
                }
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * The dialog is built once, with the first message. Later messages are ignored while it
     * exists. Its dismiss listener both clears the field and finishes the activity.
     */
    private void showErrorDialog(String msg) {
        try {
            if (autoDismissDialog == null) {
                autoDismissDialog = new AutoDismissDialog(hostActivity, Gravity.CENTER, null, msg);
            }
            if (!hostActivity.isFinishing() && !autoDismissDialog.isShowing()) {
                autoDismissDialog.show();
            }
            autoDismissDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    autoDismissDialog = null;
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once with the first content, and rebuilt after dismissal.
     */
    public void showRulesDialog(String content) {
        if (rulesDialog == null) {
            rulesDialog = new TipDialog(hostActivity, statusBarHeight, null, content);
        }
        if (!hostActivity.isFinishing() && !rulesDialog.isShowing()) {
            rulesDialog.show();
        }
        rulesDialog.setOnDismissListener(dialog -> rulesDialog = null);
    }

    public void initDaoSession() {
        if (taskDownApkDao == null) {
            taskDownApkDao = YdApplication.getDaoSession().getTaskDownApkDao();
        }
    }

    /**
     * These helpers run on the background threads started below. They only read the foreground
     * package and hand the result back through timerHandler.
     */
    private void updateTopPackage() {
        topPackageName = ForegroundAppDetector.getForegroundPackageName(YdApplication.getInstance());
        sendCountdownMessage(topPackageName);
    }

    private void sendTopPackage() {
        topPackageName = ForegroundAppDetector.getForegroundPackageName(YdApplication.getInstance());
        sendTopPackageMessage(topPackageName);
    }

    private void sendTopPackageLegacy() {
        topPackageName = ForegroundAppDetector.getForegroundPackageName(YdApplication.getInstance());
        sendTopPackageMessage(topPackageName);
    }

    /**
     * Pre-API-21 path: takes the package of the top activity in the most recent task.
     */
    private void updateTopPackageLegacy() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List runningTaskInfos = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) runningTaskInfos.get(0);
        topPackageName = runningTaskInfo.topActivity.getPackageName();
        sendCountdownMessage(topPackageName);
    }

    /**
     * A new short-lived thread per poll tick. The foreground lookup stays off the main thread, and
     * the result returns through timerHandler.
     */
    public void startTimerThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateTopPackage();
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateTopPackageLegacy();
                }
            }).start();
        }
    }

    /**
     * Same split by API level as startTimerThread, feeding the floating-window loop instead.
     */
    public void startTopPackageThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendTopPackage();
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendTopPackageLegacy();
                }
            }).start();
        }
    }

    /**
     * Starts the 10001/10002 loop. The first foreground check runs after 1 s.
     */
    public void startCountdownTimer() {
        Logger.error("发送了计时器", "10002");
        timerHandler.removeMessages(10002);
        timerHandler.sendEmptyMessageDelayed(10002, 1000);
    }

    /**
     * Rounds the remaining time up to whole minutes: 125 s gives 2 min plus 5 s, shown as 3
     * minutes, while 120 s shows 2 minutes. Nothing is shown when status is 1 or no time remains.
     */
    public void requestTaskTime(int type, final int packageId) {
        RGetTaskTimeRequest request = new RGetTaskTimeRequest(packageId, type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(hostActivity, TaskTimeResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                timeRequesting = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskTimeResult timeResult = (TaskTimeResult) result;
                if (timeResult != null && timeResult.success) {
                    TaskTimeEntity data = timeResult.data;
                    if (data != null && data.status != 1) {
                        if (data.remainderSec > 0) {
                            int remainderMin = data.remainderSec / 60;
                            int remainder = data.remainderSec % 60;
                            if (remainder == 0) {
                                ToastUtil2.showNonEmptyMessage(hostActivity, "时间还没到，请按要求再体验" + remainderMin + "分钟哦～");
                            } else {
                                ToastUtil2.showNonEmptyMessage(hostActivity, "时间还没到，请按要求再体验" + (remainderMin + 1) + "分钟哦～");
                            }
                        }
                    }
                }
            }
        });
    }

    public void requestTaskRewardDialog(final boolean recomTaskReward, final TaskUploadStepEntity stepEntity, final List<TicketEntity> ticketList, final CardTomorrowEntity cardTomorrow) {
        TaskDialogHelper.getInstance().loadTaskTopToday(hostActivity, new BountyDialogCallback(this, recomTaskReward, ticketList, cardTomorrow, stepEntity));

    }

    @Override
    public void onADLoad() {
        qqAdLoaded = true;
        // The expire timestamp is on the elapsedRealtime clock, as the check in showQqRewardAd
        // shows. Adding it to wall-clock now and subtracting elapsedRealtime converts it to a
        // wall-clock date for the log.
        Logger.error("优量汇视频加载成功", "onADLoad---" + "load ad success ! "
                + "expireTime = " + new Date(System.currentTimeMillis()
                + qqRewardAd.getExpireTimestamp() - SystemClock.elapsedRealtime()));
    }

    /**
     * Shows only a loaded, not yet shown ad with at least 1 s left before expiry. An expired ad
     * does nothing and shows no toast. An ad that is not loaded or already shown produces the
     * failure toast.
     */
    public void showQqRewardAd() {
        if (!hostActivity.isFinishing()) {
            if (qqAdLoaded && qqRewardAd != null && !qqRewardAd.hasShown()) {
                if (SystemClock.elapsedRealtime() < qqRewardAd.getExpireTimestamp() - 1000) {
                    ToastUtil2.showLong(hostActivity, "观看30秒完整视频，即可领取奖励～");
                    qqRewardAd.showAD();
                }
            } else {
                ToastUtil2.showNonEmptyMessage(hostActivity, "视频加载失败，可稍后再试或联系客服处理～");
            }
        }
    }

    /**
     * Each call replaces the previous ad. qqAdLoaded stays false until onADLoad fires for the new
     * one.
     */
    public void loadQqRewardAd(String posId) {
        qqRewardAd = new RewardVideoAD(hostActivity, "YOUR_GDT_APP_ID", posId, this, true);
        qqAdLoaded = false;
        qqRewardAd.loadAD();
    }

    /**
     * Reuses the draw saved by loadRewardAdAndShowInterstitial, so this choice matches the last
     * draw. With nothing saved, both values are 0 and 0 > 0 is false, so the other SDK's video
     * plays.
     */
    public void showHomeRewardAd() {
        float homeAdRandom = YdApplication.getInstance().getFloat("homeAdRandom", 0.0f);
        if (YdApplication.getInstance().getFloat("homeAdConfig", 0.0f) > homeAdRandom) {
            showQqRewardAd();
        } else {
            showRewardVideo();
        }
    }

    @Override
    public void onADExpose() {
        Logger.error("优量汇广告曝光", "onADExpose");
    }

    @Override
    public void onADShow() {
        Logger.error("优量汇广告展示", "onADShow");
    }

    @Override
    public void onADClick() {
        String clickUrl = (String) qqRewardAd.getExts().get("clickUrl");
        Logger.error(simpleClassName, "onADClick clickUrl: " + clickUrl);
        Logger.error("优量汇广告被点击", "onADClick");
    }

    @Override
    public void onVideoComplete() {
        ToastUtil2.showLong(hostActivity, "若感兴趣，可下载试玩哦～");
        // After a video from this SDK completes, the next one is preloaded: the sign ad in sign
        // mode, otherwise a fresh draw.
        if (adMode == 1) {
            loadSignRewardAd();
        } else {
            loadRewardAdAndShowInterstitial();
        }
        Logger.error("优量汇视频播放完毕", "onVideoComplete");
    }

    @Override
    public void onReward() {
        Logger.error("优量汇触发激励", "onReward");
    }

    /**
     * In sign mode a watch is counted when this SDK's video closes, whereas the other SDK counts
     * on reward verification. With signTimes = 2, the first close updates the dialog to 1 and the
     * second requests the sign money.
     */
    @Override
    public void onADClose() {
        if (adMode == 1) {
            signClickCount++;
            Logger.error("打印次数签到", "" + signTimes);
            Logger.error("打印次数签到11", "" + signClickCount);
            if (signClickCount >= signTimes) {
                if (pendingSign != null) {
                    requestSignMoney(pendingSign, 2);
                }
            } else {
                if (drawRewardDialog != null) {
                    drawRewardDialog.setWatchCount(signClickCount);
                    Logger.error("打印次数签到22", "" + signClickCount);
                }
            }
        } else {
            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_dialog"));
        }
        Logger.error("优量汇视频广告被关闭", "onADClose");
    }

    @Override
    public void onError(final AdError error) {
        Logger.error("优量汇广告流程出错", "onError----" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onVideoCached() {
        Logger.error("优量汇视频素材缓存成功", "onVideoCached");
    }

    /**
     * When newStatus is 1, the drag view is shown with a countdown starting from remainSeconds,
     * and its saved position is restored under a key specific to the host screen type. Any other
     * outcome hides it.
     */
    public void checkNew3Day() {
        HttpHelper.sendRequest(new RCheckNew3DayRequest(), new JsonResponseHandler(hostActivity, New3CheckResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                New3CheckResult checkResult = (New3CheckResult) result;
                if (checkResult != null && checkResult.isSuccess() && checkResult.data != null) {
                    New3CheckEntity data = checkResult.data;
                    if (data.newStatus == 1) {
                        Logger.error("状态=", "" + data.newStatus);
                        //打开图标
                        dragView.setVisibility(View.VISIBLE);
                        countdownText.setText("");
                        countdownSeconds = data.remainSeconds;
                        countdownHandler.removeMessages(8);
                        countdownHandler.sendEmptyMessageDelayed(8, 1000);
                        if (hostActivity instanceof DetailCplActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_cpl", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_cpl");
                            setViewPosition(position, dragView);
                        } else if (hostActivity instanceof DetailCpaActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_cpa", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_cpa");
                            setViewPosition(position, dragView);
                        } else if (hostActivity instanceof DetailAnswerActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_answer", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_answer");
                            setViewPosition(position, dragView);
                        } else if (hostActivity instanceof DetailAnswerUrlActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_answer_url", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_answer_url");
                            setViewPosition(position, dragView);
                        } else if (hostActivity instanceof DetailUploadManystepsActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_more_step_task", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_more_step_task");
                            setViewPosition(position, dragView);
                        } else if (hostActivity instanceof DetailUploadOnestepActivity) {
                            dragView.setScreen(new MyDragView.OnDragPositionListener() {
                                @Override
                                public void onPosition(int left, int top) {
                                    String position = left + "|" + top;
                                    YdApplication.getInstance().saveString("key_myDragView_ong_task", position);
                                }
                            });
                            String position = YdApplication.getInstance().getString("key_myDragView_ong_task");
                            setViewPosition(position, dragView);
                        }
                    } else {
                        dragView.setVisibility(View.GONE);
                        Logger.error("状态=", "0");
                    }
                } else {
                    dragView.setVisibility(View.GONE);
                    Logger.error("状态=", "-1");
                }
            }

            @Override
            public void onError() {
                super.onError();
                dragView.setVisibility(View.GONE);
                Logger.error("状态=", "-2");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Opens the dialog screen only when newStatus is 1 and the task is not already done. Otherwise
     * the view is hidden with an info toast. A failed or empty result shows the error toast.
     */
    public void requestNew3DayTask(final Activity activity, int taskId) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RGetTaskNew3DayRequest(taskId), new JsonResponseHandler(activity, TaskNew3DayResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, "操作失败...");
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskNew3DayResult new3DayResult = (TaskNew3DayResult) result;
                if (new3DayResult != null && new3DayResult.isSuccess()) {
                    TaskNew3DayEntity data = new3DayResult.data;
                    if (data != null) {
                        if (data.newStatus == 1 && data.alreadyDone != 1) {
                            Intent intent = new Intent(activity, DialogNew3DayActivity.class);
                            intent.putExtra("com.belnelin.huluz.key_data", data);
                            startActivityForResult(intent, 16452);
                            return;
                        }
                        if (dragView != null) {
                            ToastUtil2.showNonEmptyMessage(activity, "加成收益已发放，账户明细中可查看～");
                            dragView.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                ToastUtil2.showNonEmptyMessage(activity, "操作失败..");
            }
        });
    }

    /**
     * Expects "left|top" in pixels, the format written by the drag listeners, for example
     * "120|480". A malformed value is caught and leaves the view where it was.
     */
    public void setViewPosition(String position, View view) {
        if (StringUtil.isNotBlank(position)) {
            try {
                String[] coordinate = position.split("\\|");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(Integer.valueOf(coordinate[0]), Integer.valueOf(coordinate[1]), 0, 0);
                view.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers only once. reportDeviceInfo's onFinish unregisters and nulls sensorManager, which
     * allows registering again later.
     */
    public void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) hostActivity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Maps adType to a placement id. Type 6 and any unlisted value fall through to the default id.
     * Orientation 1 requests a vertical video.
     */
    public void showRewardAd() {
        String codeId;
        switch (adType) {
            case 0:
                codeId = "945158470";
                break;
            case 1:
                codeId = "921929746";
                break;
            case 2:
                codeId = "921929460";
                break;
            case 3:
                codeId = "921929583";
                break;
            case 4:
                codeId = "921929925";
                break;
            case 5:
                codeId = "945076232";
                break;
            case 7:
                codeId = "945083553";
                break;
            default:
                codeId = "921929955";
        }
        Logger.error("加载的广告", "" + adType);
        loadRewardAd(codeId, 1);//竖版视频
    }

    /**
     * Draws a random value in [0, 1). When the configured rate is greater, the other SDK's ad is
     * loaded: a rate of "0.3" picks it about 30% of the time. The draw and the rate are saved for
     * showHomeRewardAd. A blank config or a load error forces adType 0 and zeroes both saved
     * values.
     */
    public void loadRewardAdAndShowInterstitial() {
        TaskDialogHelper.getInstance().loadConfigList(hostActivity, new String[]{"rewardVideoRandom"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> list) {
                String config = list.get(0);
                if (StringUtil.isNotBlank(config)) {
                    float random = (float) Math.random();
                    float configRate = Float.parseFloat(config);
                    Logger.error("打印概率-----", "" + random);
                    Logger.error("后台打印概率-----", "" + configRate);
                    if (configRate > random) {
                        loadQqRewardAd("7071103218754068");
                    } else {
                        adType = 0;
                        initTtAdManager();
                        showRewardAd();
                    }
                    YdApplication.getInstance().saveFloat("homeAdRandom", random);
                    YdApplication.getInstance().saveFloat("homeAdConfig", configRate);
                } else {
                    YdApplication.getInstance().saveFloat("homeAdRandom", 0.0f);
                    YdApplication.getInstance().saveFloat("homeAdConfig", 0.0f);
                    adType = 0;
                    initTtAdManager();
                    showRewardAd();
                }
            }

            @Override
            public void onTagsError() {
                YdApplication.getInstance().saveFloat("homeAdRandom", 0.0f);
                YdApplication.getInstance().saveFloat("homeAdConfig", 0.0f);
                adType = 0;
                initTtAdManager();
                showRewardAd();
            }
        });
    }

    /**
     * Uses adNativeB, so initTtAdManagerB must have run first. In sign mode a load error falls
     * back to the other SDK's ad, so the user still has a video to watch.
     */
    public void loadSignRewardAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("921929583")//展位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("5021929")
                .setMediaExtra("")
                .setOrientation(1)
                .build();
        adNativeB.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (adMode == 1) {
                    loadQqRewardAd("9071447234017552");
                }
                AnalyticsHelper.reportVideoLoadError(hostActivity, "921929583==" + code + message);
            }

            @Override
            public void onRewardVideoCached() {
                // showSignRewardVideo plays this ad only after the cache callback, not on load
                // alone.
                rewardCached = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                signRewardAd = ad;
                signRewardAd.setShowDownLoadBar(true);
                signRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adType == 0) {
                            YdApplication.getInstance().saveBoolean("sp_key_ad_down_click", true);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Preloads the next sign video on close, so the next watch can start
                        // without a wait.
                        loadSignRewardAd();
                        Logger.error("加载的广告", adType + "视屏关闭了");
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only verified rewards count toward signTimes. Reaching it requests the
                        // money for the pending sign entity.
                        if (rewardVerify) {
                            signClickCount++;
                            Logger.error("打印次数签到", "" + signTimes);
                            Logger.error("打印次数签到11", "" + signClickCount);
                            if (signClickCount >= signTimes) {
                                if (pendingSign != null) {
                                    requestSignMoney(pendingSign, 2);
                                }
                            } else {
                                if (drawRewardDialog != null) {
                                    drawRewardDialog.setWatchCount(signClickCount);
                                    Logger.error("打印次数签到22", "" + signClickCount);
                                }
                            }
                            ToastUtil2.showLong(hostActivity, "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Separate hint flag from the main ad, so the two ads' download toasts do not
                // suppress each other.
                signRewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Logger.error("穿山甲onIdle", "onIdle");
                        downloadHintShownB = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        YdApplication.getInstance().saveBoolean("sp_key_ad_down_click", true);
                        if (!downloadHintShownB) {
                            downloadHintShownB = true;
                            ToastUtil2.showNonEmptyMessage(hostActivity, "下载中，点击下载区域暂停");
                        }
                        Logger.error("穿山甲onDownloadActive", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil2.showNonEmptyMessage(hostActivity, "下载暂停，点击下载区域继续");
                        Logger.error("穿山甲onDownloadPaused", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFailed", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFinished", "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFinished", "onDownloadFinished");
                    }
                });


            }
        });
    }

    public void loadDefaultRewardAdB() {
        Logger.error("加载的广告", "" + adType);
        loadRewardAdB("945076232", 1);
    }

    public void loadDefaultRewardAdC() {
        Logger.error("加载的广告", "" + adType);
        loadRewardAdC("945083390", 1);
    }

    /**
     * Uses adNative, so initTtAdManager must have run first. Every successful load replaces
     * rewardVideoAd.
     */
    private void loadRewardAd(final String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//展位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("5021929")
                .setMediaExtra("")
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AnalyticsHelper.reportVideoLoadError(hostActivity, codeId + "==" + code + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setShowDownLoadBar(true);
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adType == 0) {
                            YdApplication.getInstance().saveBoolean("sp_key_ad_down_click", true);
                        } else if (adType == 1) {
                            if (todayTaskType == 1 && todayOpenClick) {
                                Logger.error("点击了广告", "adType=" + adType + "mTodayTaskType=" + todayTaskType + "mTodayOpenClick=" + todayOpenClick);
                                int videoOpenClick = YdApplication.getInstance().getInt("sp_key_today_task_video_open_click", 0);
                                videoOpenClick = videoOpenClick + 1;
                                YdApplication.getInstance().saveInt("sp_key_today_task_video_open_click", videoOpenClick);
                            }
                        }
                    }

                    // Preloads the next video on close: adType 0 runs a fresh draw, and every
                    // other type reloads its own placement.
                    @Override
                    public void onAdClose() {
                        if (adType == 0) {
                            loadRewardAdAndShowInterstitial();
                        } else {
                            showRewardAd();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.error("ad======", "onRewardVerify：rewardVerify:" + rewardVerify);
                        if (!rewardVerify) {
                            return;
                        }
                        if (adType == 0) {
                            ToastUtil2.showLong(hostActivity, "若感兴趣，可下载试玩哦～");
                            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_dialog"));
                        } else if (adType == 1) {
                            // Watch counting for adType 1. If today's task is type 1 and its
                            // open-click was already counted, nothing is recorded. For task type 1
                            // otherwise, open_num goes up by one. For other task types open_num is
                            // reset and a per-day counter is kept: the first view on a new date
                            // resets it to 1, and later views that day add 1.
                            if (!(todayTaskType == 1 && todayOpenClick)) {
                                if (todayTaskType == 1) {
                                    int videoOpenNum = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
                                    videoOpenNum = videoOpenNum + 1;
                                    YdApplication.getInstance().saveInt("sp_key_today_task_video_open_num", videoOpenNum);
                                } else {
                                    YdApplication.getInstance().saveInt("sp_key_today_task_video_open_num", 0);
                                    String searchVideoTime = app.getString("sp_today_task_video_time");
                                    String today = TimeUtils.formatDate(System.currentTimeMillis());
                                    if (!today.equals(searchVideoTime)) {
                                        app.saveString("sp_today_task_video_time", today);
                                        app.saveInt("sp_today_task_video_num", 1);
                                    } else {
                                        app.saveInt("sp_today_task_video_num", app.getInt("sp_today_task_video_num", 0) + 1);
                                    }
                                }
                            }
                        } else if (adType == 2) {
                            ToastUtil2.showLong(hostActivity, "若感兴趣，可下载试玩哦～");
                            app.saveInt("sp_sign_one_video_num", app.getInt("sp_sign_one_video_num", 0) + 1);
                            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_sign_one_video"));
                        } else if (adType == 3) {
                            ToastUtil2.showLong(hostActivity, "若感兴趣，可下载试玩哦～");
                            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_sign_day_video"));
                        } else if (adType == 4) {
                            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_nanfeng_game_success"));
                        } else if (adType == 5) {
                            // starDialogPending is set before the broadcast so that the receiving
                            // screen can see it when the broadcast arrives.
                            starDialogPending = true;
                            hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_star_dialog"));
                        } else if (adType == 7) {
                            sendBroadcast(new Intent("com.belnelin.huluz.action_onecash_video"));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // downloadHintShown limits the "downloading" toast to once per download. It is
                // re-armed when the SDK reports idle. The two loaders below share this flag.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloadHintShown = false;
                        Logger.error("穿山甲onIdle", "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadHintShown) {
                            downloadHintShown = true;
                            ToastUtil2.showNonEmptyMessage(hostActivity, "下载中，点击下载区域暂停");
                        }
                        Logger.error("穿山甲onDownloadActive", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil2.showNonEmptyMessage(hostActivity, "下载暂停，点击下载区域继续");
                        Logger.error("穿山甲onDownloadPaused", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFailed", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFinished", "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.error("穿山甲onInstalled", "onInstalled");
                    }
                });


            }
        });
    }

    /**
     * Uses adNativeC, which must be set before this is called.
     */
    private void loadRewardAdB(final String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//展位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("5021929")
                .setMediaExtra("")
                .setOrientation(orientation)
                .build();
        adNativeC.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AnalyticsHelper.reportVideoLoadError(hostActivity, codeId + "==" + code + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAdC = ad;
                rewardVideoAdC.setShowDownLoadBar(true);
                rewardVideoAdC.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // The verification is stored in onRewardVerify and acted on here. The star
                    // dialog therefore appears only after the video screen has closed. The flag is
                    // cleared so the next video starts unverified.
                    @Override
                    public void onAdClose() {
                        loadDefaultRewardAdB();
                        Logger.error("加载的广告", adType + "视屏关闭了");
                        if (rewardVerified) {
                            if (videoType == 5) {
                                starDialogPending = true;
                                hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_star_dialog"));
                            }
                            rewardVerified = false;
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                rewardVideoAdC.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloadHintShown = false;
                        Logger.error("穿山甲onIdle", "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadHintShown) {
                            downloadHintShown = true;
                            ToastUtil2.showNonEmptyMessage(hostActivity, "下载中，点击下载区域暂停");
                        }
                        Logger.error("穿山甲onDownloadActive", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil2.showNonEmptyMessage(hostActivity, "下载暂停，点击下载区域继续");
                        Logger.error("穿山甲onDownloadPaused", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFailed", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFinished", "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.error("穿山甲onInstalled", "onInstalled");
                    }
                });


            }
        });
    }

    /**
     * Uses adNativeD, which must be set before this is called.
     */
    private void loadRewardAdC(final String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//展位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("5021929")
                .setMediaExtra("")
                .setOrientation(orientation)
                .build();
        adNativeD.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AnalyticsHelper.reportVideoLoadError(hostActivity, codeId + "==" + code + message);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAdD = ad;

                rewardVideoAdD.setShowDownLoadBar(true);
                rewardVideoAdD.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        loadDefaultRewardAdC();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.error("dddd", "ffff");
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // rewardEarned is set only for videoType2 == 6 and is never cleared in
                        // this class.
                        if (rewardVerify) {
                            if (videoType2 == 6) {
                                rewardEarned = true;
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                rewardVideoAdD.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloadHintShown = false;
                        Logger.error("穿山甲onIdle", "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadHintShown) {
                            downloadHintShown = true;
                            ToastUtil2.showNonEmptyMessage(hostActivity, "下载中，点击下载区域暂停");
                        }
                        Logger.error("穿山甲onDownloadActive", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil2.showNonEmptyMessage(hostActivity, "下载暂停，点击下载区域继续");
                        Logger.error("穿山甲onDownloadPaused", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFailed", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.error("穿山甲onDownloadFinished", "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.error("穿山甲onInstalled", "onInstalled");
                    }
                });


            }
        });
    }

    /**
     * Falls back to the other SDK when the sign ad is missing or not yet cached. rewardCached is
     * cleared so that each cached ad is shown at most once.
     */
    public void showSignRewardVideo() {
        if (!hostActivity.isFinishing()) {
            if (signRewardAd == null || !rewardCached) {
                showQqRewardAd();
            } else {
                rewardCached = false;
                ToastUtil2.showLong(hostActivity, "观看30秒完整视频，即可领取奖励～");
                signRewardAd.showRewardVideoAd(hostActivity);
            }
        }
    }

    /**
     * With no ad loaded, this call only starts a load, so the user has to trigger it again to
     * watch. adType 4 broadcasts success right away in that case.
     */
    public void showRewardVideo() {
        if (!hostActivity.isFinishing()) {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(hostActivity);
                if (adType == 0 || adType == 2 || adType == 3) {
                    ToastUtil2.showLong(hostActivity, "观看30秒完整视频，即可领取奖励～");
                }
            } else {
                if (adType == 4) {
                    hostActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_ad_video_nanfeng_game_success"));
                }
                if (adType == 0) {
                    loadRewardAdAndShowInterstitial();
                } else {
                    showRewardAd();
                }
            }
        }
    }

    /**
     * Same pattern as showRewardVideo for the second loader, without a fallback broadcast.
     */
    public void showRewardVideoB() {
        if (!hostActivity.isFinishing()) {
            if (rewardVideoAdC != null) {
                rewardVideoAdC.showRewardVideoAd(hostActivity);
            } else {
                loadDefaultRewardAdB();
            }
        }

    }

    /**
     * Same pattern for the third loader.
     */
    public void showRewardVideoC() {
        if (!hostActivity.isFinishing()) {
            if (rewardVideoAdD != null) {
                rewardVideoAdD.showRewardVideoAd(hostActivity);
            } else {
                loadDefaultRewardAdC();
            }
        }

    }

    /**
     * Card variant of requestSignMoney. On success it also dismisses and clears lotteryResultDialog
     * before granting the reward.
     */
    public void requestSignMoneyCard(final SignHongbaoEntity entity, final int type) {
        showLoadingDialog(hostActivity);
        HttpHelper.sendRequest(new RGetSignMoneyCardRequest(entity.id), new JsonResponseHandler(hostActivity, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult signResult = (SignHongbaoResult) result;
                if (signResult != null && signResult.isSuccess()) {
                    if (hostActivity instanceof CommenSignActivity) {
                        ((CommenSignActivity) hostActivity).onRefresh();
                    } else if (hostActivity instanceof TaskSignActivity) {
                        ((TaskSignActivity) hostActivity).onRefresh();
                    } else if (hostActivity instanceof TaskSignFiveActivity) {
                        ((TaskSignFiveActivity) hostActivity).onRefresh();
                    }
                    if (lotteryResultDialog != null) {
                        lotteryResultDialog.dismiss();
                        lotteryResultDialog = null;
                    }
                    onSignMoneyGranted(entity, type);
                } else {
                    ToastUtil2.showNonEmptyMessage(hostActivity, signResult.msg);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }


        });
    }

    /**
     * flag controls both showing and dismissing the loading dialog, so the two always match. A
     * null result calls nothing; a result with no bounty to open calls onLoadingStart.
     */
    public void checkBountyOpen(final boolean flag, final LoadingCallback callback) {
        if (flag) {
            showLoadingDialog(hostActivity);
        }
        HttpHelper.sendRequest(new RgetIsHaveOpenBountyRequset(), new JsonResponseHandler(hostActivity, BountyDetailResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                BountyDetailResult bountyResult = (BountyDetailResult) result;
                if (bountyResult != null) {
                    if (bountyResult.success && bountyResult.data != null && bountyResult.data.haveBountyOpen) {
                        showBountyDialog(bountyResult.data, callback);
                    } else {
                        Logger.error("aaaaa", "没有要开启的赏金红包");
                        if (callback != null) {
                            callback.onLoadingStart();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (callback != null) {
                    callback.onLoadingStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (flag) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 显示赏金红包
     */
    private void showBountyDialog(final BountyDetailEntity entity, final LoadingCallback callback) {
        // The dialog is built once, from the first entity's reward and time. A later call while it
        // exists only re-shows it, ignoring the new entity.
        if (bountyDialog == null) {
            bountyDialog = new CountdownBountyDialog(hostActivity, entity.reward, entity.remainderTime, new ActionListener() {

                @Override
                public void onCancelAction() {
                    if (callback != null) {
                        callback.onLoadingMessage("开启了赏金红包");
                    }
                }

                @Override
                public void onAction() {
                }
            });

        }
        // The isFinishing guard avoids showing a window on an activity that is closing.
        if (!hostActivity.isFinishing() && !bountyDialog.isShowing()) {
            bountyDialog.show();
        }
        // The field is cleared on dismiss so the next call builds a dialog with fresh data.
        bountyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bountyDialog = null;
            }
        });
    }

    /**
     * On success the host sign screen is refreshed before the reward flow starts. A null result
     * does nothing apart from closing the loading dialog.
     */
    public void requestSignMoney(final SignHongbaoEntity entity, final int type) {
        showLoadingDialog(hostActivity);
        HttpHelper.sendRequest(new RGetSignMoneyRequest(entity.id), new JsonResponseHandler(hostActivity, SignHongbaoResult.class) {

            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult therr = (SignHongbaoResult) result;
                if (therr != null) {
                    if (therr.isSuccess()) {
                        if (hostActivity instanceof CommenSignActivity) {
                            ((CommenSignActivity) hostActivity).onRefresh();
                        } else if (hostActivity instanceof TaskSignActivity) {
                            ((TaskSignActivity) hostActivity).onRefresh();
                        } else if (hostActivity instanceof TaskSignFiveActivity) {
                            ((TaskSignFiveActivity) hostActivity).onRefresh();
                        }
                        onSignMoneyGranted(entity, type);
                    } else {
                        ToastUtil2.showNonEmptyMessage(hostActivity, therr.msg);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }


        });
    }

    //签到奖励给予
    public void onSignMoneyGranted(final SignHongbaoEntity entity, final int type) {
        requestSignAd(entity, type, null, null);
    }

    /**
     * Resets the watch count to 0 at the start of every reward flow, so earlier watches never
     * count toward a new sign entity.
     */
    public void requestSignAd(final SignHongbaoEntity entity, final int type, List<String> signShareList, LoadingCallback callback) {
        signClickCount = 0;
        TaskDialogHelper.getInstance().loadTaskTopToday(hostActivity, new RewardDialogCallback(this, entity, type, signShareList, callback));

    }

    /**
     * Reads a JSON config with "switch" and "times" fields. Switch "2" shows a type 2 dialog with
     * a link; any other switch shows the type 1 video dialog. A blank value, a parse error or a
     * load error falls back to type 1 with times 1.
     */
    public void loadSignExtraCondition(SignHongbaoEntity entity) {
        pendingSign = entity;
        TaskDialogHelper.getInstance().loadConfigList(hostActivity, new String[]{"sign_extraCondition_switch"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> list) {
                if (StringUtil.isNotBlank(list.get(0))) {
                    try {
                        JSONObject object = JSON.parseObject(list.get(0));
                        String switchValue = object.getString("switch");
                        int times = Integer.valueOf(object.getString("times"));
                        if (switchValue.equals("2")) {
                            showSignDrawDialog(2, list, pendingSign, times);
                        } else {
                            showSignDrawDialog(1, null, pendingSign, times);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSignDrawDialog(1, null, pendingSign, 1);
                    }
                } else {
                    showSignDrawDialog(1, null, pendingSign, 1);
                }
            }

            @Override
            public void onTagsError() {
                showSignDrawDialog(1, null, pendingSign, 1);
            }
        });
    }

    /**
     * signTimes is set here and is the threshold the watch counters compare against. A new dialog
     * replaces the field on every call. In type 2 the link opens only when times > 0 and the url
     * is non-blank.
     */
    private void showSignDrawDialog(int type, List<String> list, final SignHongbaoEntity entity, final int times) {
        signTimes = times;
        if (list != null) {
            final String url = JSON.parseObject(list.get(0)).getString("url");
            drawRewardDialog = new DrawRewardDialog(hostActivity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onCancelAction() {
                    if (times > 0 && StringUtil.isNotBlank(url)) {
                        ActivityNavigator.openSignUrl(hostActivity, times, url, 2, entity);
                    }
                }

                @Override
                public void onAction() {
                }
            }, times, type, signClickCount);
        } else {
            drawRewardDialog = new DrawRewardDialog(hostActivity, Gravity.CENTER, new ActionListener() {
                @Override
                public void onCancelAction() {
                    showSignRewardVideo();
                }

                @Override
                public void onAction() {
                }
            }, times, type, signClickCount);
        }
        if (!hostActivity.isFinishing() && !drawRewardDialog.isShowing()) {
            drawRewardDialog.show();
        }
        drawRewardDialog.setOnDismissListener(dialog -> drawRewardDialog = null);
    }

    /**
     * Task info is read when the dialog is built, so it reflects the state at the first show after
     * a dismissal.
     */
    private void showShanhuDialog() {
        if (shanhuDialog == null) {
            shanhuDialog = new RewardConfirmDialog(hostActivity, YdApplication.getInstance().getShanhuTask(), null);
        }
        if (!hostActivity.isFinishing() && !shanhuDialog.isShowing()) {
            shanhuDialog.show();
        }
        shanhuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shanhuDialog = null;
            }
        });
    }

    /**
     * Created lazily, once per activity. The application context is passed so the ad object does
     * not depend on this activity's lifetime.
     */
    public void initTtAdManager() {
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        if (adNative == null) {
            adNative = adManager.createAdNative(getApplicationContext());
        }
    }

    public void initTtAdManagerB() {
        if (adManagerB == null) {
            adManagerB = TTAdSdk.getAdManager();
        }
        if (adNativeB == null) {
            adNativeB = adManagerB.createAdNative(getApplicationContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNull(Marker event) {
    }

}
