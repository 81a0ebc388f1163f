/*
 * Hosts the bottom tab bar, whose child views in boforeRightLayout match by index the fragments
 * list built in initViews, and switches tabs through onTabClick and selectTab. Each onResume
 * starts a chain of popups that hand off through callbacks: checkAppUpdate, checkNewYearPopup,
 * requestNewLottery, showNextPopup, showEverydayPopup, showCardTicketPopup, requestHongbaoCheck,
 * showTaskPassPopup, showInvitePopup and showRecommendPopup. Each step either shows a dialog and
 * continues from its listeners, or skips to the next step. The shared popupShowing flag holds the
 * chain while a dialog is up, and fromEverydayDialog and newLotteryShown redirect or stop it.
 * Broadcasts set change flags that onResume turns into fragment refreshes, and day stamps and
 * timestamps kept in app storage limit how often steps run.
 */
package com.belnelin.huluz.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.CardTicketDialog;
import com.belnelin.huluz.activity.dialog.InviteDialog2;
import com.belnelin.huluz.activity.dialog.TipDialog;
import com.belnelin.huluz.activity.dialog.reward.HongbaoOpenDialog;
import com.belnelin.huluz.activity.welfare.fragment.WelfareFragment;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.binding.DialogBinding;
import com.belnelin.huluz.entity.HomeHaveGuanzhuEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.SplashEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.invite.InviteEntity;
import com.belnelin.huluz.entity.task.TaskRecordEntity;
import com.belnelin.huluz.everydayhongbao.EveryDayHongBaoFragment;
import com.belnelin.huluz.everydayhongbao.callback.EveryDayHongBaoResultCallback;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayHongBaoShareDialog;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.http.request.RGetHaveGuanzhuTaskRequest;
import com.belnelin.huluz.http.request.cardticket.RGetNewTicketRequest;
import com.belnelin.huluz.http.request.home.RGetInviteRequest;
import com.belnelin.huluz.http.request.my.RCheckHongbaoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.HomeHaveGuanzhuTaskResult;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
import com.belnelin.huluz.http.result.cardticket.NewCardListResult;
import com.belnelin.huluz.http.result.home.InviteResult;
import com.belnelin.huluz.lottery.ConfirmDialog;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;
import com.belnelin.huluz.newyearactivity.dialog.NewYearImageDialog;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;
import com.belnelin.huluz.util.RichTextHelper;

import java.util.ArrayList;
import java.util.List;

public class TabsActivity extends BaseActivity implements MessageHandler.CountdownListener {
    /**
     * Static, so it keeps the last clicked tab index across instances; onTabClick sets it before
     * tab 1's permission and login checks, so it can name a tab that never became current.
     */
    public static int selectedTabIndex;
    private DialogBinding binding;

    /**
     * Members are called only after isReady() is true, because the receiver and onResume can run
     * before a fragment's views exist.
     */
    private TabMainHomeFragment mainHomeFragment;
    private WelfareFragment welfareFragment;
    private TabSelectFragment selectFragment;
    private TabMyFragment myFragment;
    //每日红包
    private EveryDayHongBaoFragment everyDayHongBaoFragment;

    private SplashEntity splashEntity;
    /**
     * Time of the last income refresh started from tab 0. A return to tab 0 within 1000 ms of it
     * switches tabs without reloading.
     */
    private long lastTabClickTime;
    /**
     * These four flags are set by actionReceiver while the activity may be in the background.
     * onResume reads them, clears them and turns them into refresh requests.
     */
    private boolean loginChanged;
    private boolean myInfoChanged;
    private boolean msgChanged;
    private boolean financeChanged;
    /**
     * Tab chosen from the launch intent; 0 when the extra is absent.
     */
    private int initialIndex;


    /**
     * Parsed from the follow-task response. Null hides the left entry, and its jumpData is opened
     * when right_layout is clicked.
     */
    public HomeHaveGuanzhuEntity guanzhuEntity;
    CardTicketDialog cardTicketDialog;

    HongbaoOpenDialog hongbaoDialog;
    /**
     * True while tab 2 is selected, or after the showEverydayHongbaoDialog cancel action. While
     * true, showNextPopup returns at once and the popup chain stops there.
     */
    private boolean fromEverydayDialog;

    /**
     * 是否是引导任务过来的
     */
    private boolean fromGuide;
    /**
     * 新人抽奖弹窗是否已弹出
     */
    private boolean newLotteryShown = false;
    /**
     * Set when a chain step shows a dialog or waits on one; cleared by dismiss listeners and
     * dialog actions. showNextPopup, showCardTicketPopup, showTaskPassPopup and requestNewLottery
     * check it before doing anything, so only one chain dialog is up at a time.
     */
    private boolean popupShowing;
    /**
     * Set by the ad-video broadcast and consumed on the next onResume, which then shows the
     * ad-video dialog instead of running checkAppUpdate.
     */
    private boolean adVideoPending;
    /**
     * When true on resume, the home fragment reloads all its data once and the flag is cleared.
     */
    private boolean needLoadAllData;

    private NewYearImageDialog newYearDialog;

    ConfirmDialog newLotteryDialog;

    /**
     * Dialog fields are reused while non-null; their dismiss listeners set them back to null, so
     * the next show builds a dialog with fresh data.
     */
    private EveryDayHongBaoShareDialog everyDayDialog;
    private InviteDialog2 inviteDialog;

    /**
     * Checked on every onResume; each true flag makes the matching fragment refresh.
     */
    boolean needRefreshMy = false;
    boolean needRefreshHome = false;

    /**
     * Messages 10220 and 10221 posted through this handler arrive in handleMessage and drive the
     * alternating tab label.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Handles a click on tab child index, reports it, runs per-tab refreshes or checks, then
     * selects the tab. Tab 1 differs: it selects only from inside the permission and login
     * callbacks.
     */
    private void onTabClick(int index, View view) {
        selectedTabIndex = index;

        if (index == 2) {
            fromEverydayDialog = true;
        } else {
            fromEverydayDialog = false;
        }

        // Reports the tab as index plus 10, so tab 0 sends "10" and tab 4 sends "14".
        RequestHelper.reportStatis(currentActivity, "main.tab", 2, "" + (index + 10));

        switch (index) {
            case 0:
                if (currentTabIndex != 0) {
                    // Example: leaving tab 0 and returning 700 ms after the last reload switches
                    // without calling loadTodayIncome; returning after 1500 ms reloads and resets
                    // lastTabClickTime.
                    if (System.currentTimeMillis() - lastTabClickTime > 1000) {
                        lastTabClickTime = System.currentTimeMillis();
                        if (mainHomeFragment != null && mainHomeFragment.isReady()) {
                            mainHomeFragment.loadTodayIncome();
                        }
                    }
                }
                selectTab(index);
                break;
            case 1:

                // Tab 1 needs phone-state and storage permissions before it opens; onDenied does
                // nothing, so the bar stays on the previous tab.
                List<PermissionEntity> permissionEntityList = new ArrayList<>();
                permissionEntityList.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
                permissionEntityList.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));

                checkPermissions(permissionEntityList, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {

                        if (selectFragment != null && selectFragment.isReady()) {
                            selectFragment.refreshCplTab();
                        }
                        // The tag is passed as the login source and lets onActivityResult find
                        // this view again with findViewWithTag and click it.
                        view.setTag("main_qian");
                        RequestHelper.requireLogin(currentActivity, () -> {
                            selectTab(index);
                        }, view.getTag().toString());
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                // Returns instead of breaking because selectTab has already been scheduled inside
                // the callbacks and must not run here.
                return;

            case 2:
                selectTab(index);
                break;
            case 3:
                // Tags the welfare tab so a 16440 result carrying this tag can click it again.
                view.setTag("main_fuli");
                if (welfareFragment != null && welfareFragment.isReady()) {
                    welfareFragment.onRefresh();
                }
                selectTab(index);
                break;
            case 4:
                // The my tab refreshes only when entered from another tab, not when clicked while
                // already current.
                if (currentTabIndex != 4) {
                    if (myFragment != null && myFragment.isReady()) {
                        myFragment.onRefresh();
                    }
                }
                selectTab(index);
                break;
            default:
                selectTab(index);
                break;
        }
    }


    /**
     * Opens whatever the splash entity describes; onCreate posts this 500 ms after creation when
     * the intent carried one.
     */
    private void openSplashAd() {
        ActivityNavigator.handleJump(currentActivity, splashEntity, "");
    }

    /**
     * Bound to txtRight only when is_majiabao is stored true; it closes this activity.
     */
    private void onMajiabaoClick(View v) {
        finish();
    }

    /**
     * Clearing popupShowing lets the chain continue later, and nulling the field forces a new
     * dialog with new data next time.
     */
    private void onEverydayDialogDismiss(DialogInterface dialog) {
        popupShowing = false;
        everyDayDialog = null;
    }

    /**
     * Only drops the reference; the cancel listener set with it resumes the chain.
     */
    private void onNewYearDialogDismiss(DialogInterface dialog) {
        newYearDialog = null;
    }

    /**
     * Cancelling the NewYearImageDialog clears the hold and continues with requestNewLottery.
     */
    private void onNewYearDialogCancel(DialogInterface dialog) {
        popupShowing = false;
        requestNewLottery();
    }

    private void onHongbaoDialogDismiss(DialogInterface dialog) {
        hongbaoDialog = null;
        popupShowing = false;
    }

    /**
     * The field is not cleared, so showNewLotteryDialog reuses the same dialog instance.
     */
    private void onNewLotteryDialogDismiss(DialogInterface dialog) {
        popupShowing = false;
    }

    /**
     * Most actions only set flags for onResume; the ad-video data, today-task and home-task-click
     * actions act at once on ready fragments, and a few registered actions are ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("打印服务信息", intent.getAction());
            if (intent.getAction().equals("com.belnelin.huluz.action_login_changed")) {
                loginChanged = true;

            } else if (intent.getAction().equals("com.belnelin.huluz.action_my_info_changed")) {
                myInfoChanged = true;

            } else if (intent.getAction().equals("com.belnelin.huluz.action_finance_changed")) {
                financeChanged = true;

            } else if (intent.getAction().equals("account_invite_firstdialog_check")) {

            } else if (intent.getAction().equals("com.belnelin.huluz.action_msg_changed")) {
                msgChanged = true;

            } else if (intent.getAction().equals("com.belnelin.huluz.action_ad_video_dialog")) {
                // Consumed in onResume, which then shows the ad-video dialog instead of checking
                // for updates.
                adVideoPending = true;

            } else if (intent.getAction().equals("com.belnelin.huluz.action_ad_video_dialog_data")) {
                if (mainHomeFragment != null && mainHomeFragment.isReady()) {
                    mainHomeFragment.loadAdVideo();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_shuaxin_today_task_data")) {
                if (selectFragment != null && selectFragment.isReady()) {
                    selectFragment.refreshVisibleTabs();
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_to_home_task_click")) {
                if (mainHomeFragment != null && mainHomeFragment.isReady()) {
                    String dataId = intent.getStringExtra("com.belnelin.huluz.key_jump_data");
                    // The URL or id comes from the key_jump_data extra; nothing happens if the
                    // home fragment is not ready.
                    mainHomeFragment.openUrl(dataId);
                }
            } else if (intent.getAction().equals("com.belnelin.huluz.action_star_wacth_video_type")) {

            }
            else if(intent.getAction().equals("com.belnelin.huluz.action_to_update_apk_close")){
                //弹窗由更新接口控制完成
                popupShowing = false;
                // After the update dialog from checkAppUpdate closes, the chain resumes at
                // requestNewLottery, skipping checkNewYearPopup for this pass.
                requestNewLottery();
            }
        }
    };


    /**
     * Shows the lottery dialog only when the response is non-null and isShow() is true; otherwise
     * the chain moves on through showNextPopup.
     */
    private void handleNewLotteryData(NewLotteryShowEntity entity) {
        if (entity != null) {
            //是否展示 true false
            Logger.error("aaaaaaaa----新人抽奖弹窗", "显示新人抽奖弹窗++++" + entity.isShow());
            if (entity.isShow()) {
                Logger.error("aaaaaaaa----新人抽奖弹窗", "显示新人抽奖弹窗++++");
                showNewLotteryDialog();
            } else {
                showNextPopup();
            }
        } else {
            showNextPopup();


        }
    }

    /**
     * Records the current tab, marks only the matching child as selected, refreshes the follow
     * entry, then swaps in the fragment at the same index of fragments.
     */
    private void selectTab(int index) {
        currentTabIndex = index;
        // Child i of boforeRightLayout is tab i, so this loop and the fragments order must stay in
        // step.
        for (int i = 0; i < binding.boforeRightLayout.getChildCount(); i++) {
            binding.boforeRightLayout.getChildAt(i).setSelected(i == index);
        }
        //每次切换刷新关注的面板
        updateGuanzhuView();
        switchFragment(index);
    }

    /** Opens the task tab on its app list after a step of a task opened from that list; reward is the step's. */
    public void openAppListTab(String reward) {
        // Calls selectTab directly, skipping onTabClick's permission and login checks, and assumes
        // initViews has already created selectFragment.
        selectTab(1);
        selectFragment.showFirstTab();
        ToastUtil2.showNonEmptyMessage(this, "+" + reward);
    }

    /**
     * Shows the everyday dialog built from entity; an existing dialog is reused, so a second call
     * while it is alive keeps the old entity.
     */
    private void showEverydayHongbaoDialog(EveryDayHongBaoEntity entity) {
        if (everyDayDialog == null) {
            everyDayDialog = new EveryDayHongBaoShareDialog(currentActivity, entity, new ActionListener() {
                @Override
                public void onAction() {
                    fromEverydayDialog = false;
                    // Confirming clears the hold and moves straight on to showCardTicketPopup.
                    popupShowing = false;
                    showCardTicketPopup();
                }

                @Override
                public void onCancelAction() {
                    AnalyticsHelper.reportDailyOnce(currentActivity, "um_home_everyday_hongbao_show_click");
                    // Cancelling sets fromEverydayDialog, which makes later showNextPopup calls
                    // return, so the chain stops here.
                    fromEverydayDialog = true;
                }
            });
        }
        if (!currentActivity.isFinishing() && !everyDayDialog.isShowing()) {
            everyDayDialog.show();
        }
        AnalyticsHelper.reportDailyOnce(currentActivity, "um_home_everyday_hongbao_show_show");
        // Once stored true, showEverydayPopup skips this dialog and goes to showCardTicketPopup
        // instead of requesting data.
        YdApplication.getInstance().saveBoolean("com.belnelin.huluz.sp_home_everyday_dialog_show", true);
        popupShowing = true;
        everyDayDialog.setOnDismissListener(this::onEverydayDialogDismiss);
    }

    /**
     * Holds the chain with popupShowing, then shows the NewYearImageDialog and stores that it was
     * shown, so checkNewYearPopup skips it later.
     */
    private void showNewYearDialog() {
        popupShowing = true;
        if (newYearDialog == null) {
            newYearDialog = new NewYearImageDialog(currentActivity, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {

                    // The session is loaded again at click time so the target page is chosen from
                    // current numbers, not the ones that opened the dialog.
                    RequestHelper.loadNewYearNumber(currentActivity, (newYearCurrentSessionEntity, status, msg) -> {
                        if (newYearCurrentSessionEntity != null) {

                            popupShowing = false;
                            // Example: redEnvelopeCount 3 opens openNewYear; count 0 with status 0
                            // also opens it; count 0 with any other status opens the landing page.
                            // A null session goes back to the chain.
                            if (newYearCurrentSessionEntity.redEnvelopeCount > 0 ) {
                                ActivityNavigator.openNewYear(currentActivity, newYearCurrentSessionEntity);
                            } else {
                                if (  newYearCurrentSessionEntity.status == 0  ) {
                                    ActivityNavigator.openNewYear(currentActivity, newYearCurrentSessionEntity);
                                } else     {
                                    ActivityNavigator.openNewYearLanding(currentActivity);
                                }
                            }
                        } else {
                            popupShowing = false;
                            requestNewLottery();
                        }
                    });
                }
            });
        }
        if (!currentActivity.isFinishing() && !newYearDialog.isShowing()) {
            newYearDialog.show();
            YdApplication.getInstance().saveBoolean("sp_home_new_year_dialog_isshow", true);
        }
        newYearDialog.setOnDismissListener(this::onNewYearDialogDismiss);
        // Only the cancel path resumes the chain; a dismiss without cancel just drops the
        // reference.
        newYearDialog.setOnCancelListener(this::onNewYearDialogCancel);
    }

    //任务审核通过
    private void showTaskPassDialog(List<TaskRecordEntity> list) {
        // Builds an HTML notice listing the passed screenshot tasks and their total reward, and
        // shows it in tipDialog; with a null list nothing is shown.
        String html;
        //任务标题的list
        StringBuilder taskTitleBuilder = new StringBuilder();
        float allReward = 0;
        if (null != list) {
            if (list.size() == 1) {
                taskTitleBuilder.append(list.get(0).title);
                allReward += list.get(0).reward;

            } else {
                // Joins at most three titles with "、" and appends "..." once when a fourth exists.
                // Example: five tasks give "t0、t1、t2..."; two tasks give "t0、t1", since index 1 is
                // the last.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 3) {
                        if (i == 2 || i == list.size() - 1) {
                            taskTitleBuilder.append(list.get(i).title);
                        } else {
                            taskTitleBuilder.append(list.get(i).title);
                            taskTitleBuilder.append("、");
                        }
                    } else if (i == 3) {
                        taskTitleBuilder.append("...");
                    }
                    // The total covers every task, including those whose titles were cut off.
                    allReward = allReward + list.get(i).reward;
                }
            }


            // The sum is formatted with two decimals before it is put into the HTML.
            String allRewardStrings = StringUtil.formatFloatGrouped(allReward,2);
            html = "您的截图任务<span style=\"color:#FF752F!important\">" + taskTitleBuilder + "</span>已通过审核！总金额<span style=\"color:#FF752F!important\">" + allRewardStrings + "</span>元";
            Logger.error("aaaaaaaa----打印HTML",html);
            // Reused while non-null; the dismiss listener below clears it so the next call gets
            // the new html.
            if (tipDialog == null) {
                tipDialog = new TipDialog(currentActivity, Gravity.CENTER, new ActionListener() {
                    @Override
                    public void onAction() {
                        // Confirming continues to showInvitePopup without clearing popupShowing;
                        // requestInviteData sets it again anyway.
                        showInvitePopup();
                    }

                    @Override
                    public void onCancelAction() {
                        popupShowing = false;
                        // The other action ends the chain and opens the task record page.
                        ActivityNavigator.openMyTaskRecord(currentActivity);
                    }
                }, html);
            }
            if (!currentActivity.isFinishing() && !tipDialog.isShowing()) {
                tipDialog.show();

            }

            tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tipDialog = null;
                    popupShowing = false;
                }
            });

        }


    }

    /**
     * Both dialog actions clear the hold and continue to showTaskPassPopup.
     */
    private void showHongbaoDialog(HongbaoListResult result) {
        if (hongbaoDialog == null) {
            hongbaoDialog = new HongbaoOpenDialog(currentActivity, result, 0f, new ActionListener() {
                @Override
                public void onAction() {
                    popupShowing = false;
                    showTaskPassPopup();
                }

                @Override
                public void onCancelAction() {
                    popupShowing = false;
                    showTaskPassPopup();
                }
            });
        }
        if (!currentActivity.isFinishing() && !hongbaoDialog.isShowing()) {
            hongbaoDialog.show();
        }
        hongbaoDialog.setOnDismissListener(this::onHongbaoDialogDismiss);
    }


    /**
     * Confirming clears the hold and continues to card tickets; the other action opens the lottery
     * page and ends the chain.
     */
    private void showNewLotteryDialog() {
        if (newLotteryDialog == null) {
            newLotteryDialog = new ConfirmDialog(currentActivity, "新人提现--提现审核弹窗", new ActionListener() {
                @Override
                public void onAction() {
                    Logger.error("aaaaaaaa----新人抽奖弹窗关闭后", "坚持每日红包++++");
                    popupShowing = false;
                    showCardTicketPopup();
                }

                @Override
                public void onCancelAction() {
                    Logger.error("aaaaaaaa----新人抽奖弹窗", "跳转到新人抽奖页面++++");
                    popupShowing = false;
                    AnalyticsHelper.reportDailyOnce(currentActivity, "um_new_lottery_dialog_click");
                    ActivityNavigator.openNewLottery(currentActivity);
                }


            });
        }
        // popupShowing and newLotteryShown are set only when the dialog really shows, so a
        // finishing activity does not block later steps.
        if (!currentActivity.isFinishing() && !newLotteryDialog.isShowing()) {
            newLotteryDialog.show();
            AnalyticsHelper.reportDailyOnce(currentActivity, "um_new_lottery_dialog_show");
            popupShowing = true;
            newLotteryShown = true;
        }
        newLotteryDialog.setOnDismissListener(this::onNewLotteryDialogDismiss);
    }

    //新人抽奖弹窗数据请求
    private void requestNewLottery() {
        // Entry step after the update and new-year checks. Once the lottery dialog has shown in
        // this instance, or while a popup is held, it defers to showNextPopup.
        Logger.error("aaaaaaaa----新人抽奖弹窗", "请求新人抽奖弹窗++++");
        // newLotteryShown is not stored, so a new instance of this activity can show the lottery
        // dialog again.
        if (newLotteryShown || popupShowing) {
            showNextPopup();

            return;
        }
        RequestHelper.loadLotteryShow(currentActivity, 2, (data) -> {
            handleNewLotteryData(data);
        });
    }


    /**
     * Runs the version check at most once per calendar day. The day is saved before the request,
     * so a failed request is not retried that day.
     */
    private void checkAppUpdate() {
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        String lastCheck = app.getString("account_version_check");

        // Example: stored "2020-01-01" on a later day differs, so the check runs; on the same day
        // the chain goes straight to checkNewYearPopup.
        if (TextUtils.isEmpty(lastCheck) || !today.equals(lastCheck)) {
            app.saveString("account_version_check", today);

            Logger.error("aaaaaaaa----请求了更新", "请求了更新");
            RequestHelper.checkVersion(currentActivity, new RequestHelper.VersionCheckListener() {
                @Override
                public void onNoUpdate() {
                    checkNewYearPopup();
                }

                @Override
                public void onSuccess() {
                    Logger.error("aaaaaaaa----更新apk", "更新apk");
                    // An update dialog holds the chain; it resumes when the update-close broadcast
                    // arrives.
                    popupShowing = true;
                }
            }, false);
        } else {
            checkNewYearPopup();
        }
    }

    /**
     * Slides the tab label out, sets the new text when the animation ends, and schedules the other
     * label 2000 ms later, so the two texts alternate while the activity lives.
     */
    private void showTabAnimText(String text) {
        Animation simpleAnim = AnimationUtils.loadAnimation(this, R.anim.tab_text_toRight);
        simpleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.txt.setText(text);
                // Showing "每日红包" schedules 10220, which shows "天天来领" and schedules 10221, and so
                // on. removeMessages keeps one pending message per code.
                if (text.equals("每日红包")) {
                    handler.removeMessages(10220);
                    handler.sendEmptyMessageDelayed(10220, 2000);
                } else {
                    handler.removeMessages(10221);
                    handler.sendEmptyMessageDelayed(10221, 2000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.txt.startAnimation(simpleAnim);
    }


    //拆红包
    private void requestHongbaoCheck() {
        Logger.error("aaaaaaaa----请求拆红包接口111", "请求拆红包接口1111");
        // Throttled to whole minutes elapsed. Example: last check 90 s ago gives min 1, not above
        // 1, so it skips; 120 s gives min 2 and requests. A missing value of 0 always passes.
        long last = app.getLong("account_hongbao_check", 0);
        long time = System.currentTimeMillis();
        long seconds = (time - last) / 1000;
        long min = seconds / 60;
        if (min > 1) {
            Logger.error("aaaaaaaa----请求拆红包接口", "请求拆红包接口");
            // The time is stored before the request, so an error still counts as a check.
            app.saveLong("account_hongbao_check", System.currentTimeMillis());
            HttpHelper.sendRequest(new RCheckHongbaoRequest(), new JsonResponseHandler(context, HongbaoListResult.class) {
                @Override
                public void onError() {
                    super.onError();
                    showTaskPassPopup();
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    HongbaoListResult res = (HongbaoListResult) result;
                    // A successful response with count above 0 updates the my-tab dot and shows
                    // the dialog; any other outcome moves on to showTaskPassPopup.
                    if (res != null && res.isSuccess() && res.count > 0) {
                        if (myFragment != null && myFragment.isReady()) {
                            myFragment.setHongbaoDot(res.count);
                        }
                        popupShowing = true;
                        showHongbaoDialog(res);
                        return;
                    }

                    showTaskPassPopup();
                }
            });
        } else {
            showTaskPassPopup();
        }
    }

    //是否通过弹窗
    private void showTaskPassPopup() {
        Logger.error("aaaaaaaa----任务通过弹框", "任务通过弹框");
        // Stops when a popup is held; it does not reschedule, so the chain stays paused until a
        // listener calls a later step.
        if (popupShowing) {
            return;
        }
        Logger.error("aaaaaaaa----任务通过弹框111", "任务通过弹框111");

        // Success shows the passed-task dialog, which leads to invites on confirm; failure skips
        // straight to showInvitePopup.
        TaskDialogHelper.getInstance().loadTaskHomeTongguo(currentActivity, (success1, list) -> {
            if (success1) {
                //返回成功，带有list回来----弹窗
                Logger.error("aaaaaaaa----任务通过弹框222", "任务通过弹框222");
                popupShowing = true;
                showTaskPassDialog(list);
            } else {
                //返回失败，单纯的直接邀请弹窗
                Logger.error("aaaaaaaa----任务通过弹框3333", "任务通过弹框333");

                showInvitePopup();
            }
        });


    }

    //每日红包
    private void showEverydayPopup() {

        // After the lottery dialog has shown, this step skips to card tickets.
        if (newLotteryShown) {
            showCardTicketPopup();

            return;
        } else {
            Logger.error("aaaaaaaa----首页判断每日红包有没有弹出过", "everyday");
            boolean showEveryDay = YdApplication.getInstance().getBoolean("com.belnelin.huluz.sp_home_everyday_dialog_show", false);
            if (!showEveryDay) {
                // With fromEverydayDialog true nothing is requested or shown, so the chain ends
                // here.
                if (!fromEverydayDialog) {
                    //请求数据
                    TaskDialogHelper.getInstance().loadEverydayHongBao(currentActivity, new EveryDayHongBaoResultCallback() {
                        @Override
                        public void onResult(EveryDayHongBaoEntity data, Object status) {
                            // A null entity or currentStatus 4 skips the dialog and continues to
                            // card tickets.
                            if (data != null && data.currentStatus != 4) {
                                Logger.error("aaaaaaaa----首页判断每日红包有没有弹出了", "everyday弹出来了");
                                popupShowing = true;
                                showEverydayHongbaoDialog(data);
                            } else {
                                Logger.error("aaaaaaaa----首页弹出其他数据", "首页弹出其他数据");
                                popupShowing = false;
                                showCardTicketPopup();
                            }
                        }
                    }, false);
                }
            } else {
                popupShowing = false;
                showCardTicketPopup();
            }

        }
    }

    //邀请好友  需要过期时间
    private void showInvitePopup() {
        // Allows one invite request per day, keyed by the day string in sp_key_yaoqing_chai_time;
        // on a day already stamped it goes to showRecommendPopup.
        Logger.error("aaaaaaaa----首页邀请数据走了", "首页邀请数据走了");

        //获取过期时间  如果时间 = 本地当前时间 那么今日内不弹出
        String invateTime = YdApplication.getInstance().getString("sp_key_yaoqing_chai_time");

        String currentTime = TimeUtils.formatDay(System.currentTimeMillis());

        // A blank stored day means no invite has been requested yet, so the request runs.
        if (StringUtil.isNotBlank(invateTime)) {
            if (!invateTime.equals(currentTime)) {
                requestInviteData();
            } else {
                Logger.error("aaaaaaaa----首页邀请数据弹出过了，当天不允许在弹出", "首页邀请数据弹出过了，当天不允许在弹出");
                popupShowing = false;
                showRecommendPopup();
            }
        } else {
            requestInviteData();
        }


    }

    /**
     * Holds the chain during the request. Errors or an empty result fall through to
     * showRecommendPopup.
     */
    private void requestInviteData() {
        popupShowing = true;
        Logger.error("aaaaaaaa----首页邀请数据走了1111", "首页邀请数据走了1111");
        HttpHelper.sendRequest(new RGetInviteRequest(), new JsonResponseHandler(currentActivity, InviteResult.class) {
            @Override
            public void onError() {
                super.onError();
                Logger.error("aaaaaaaa----首页邀请数据请求失败", "首页邀请数据请求失败");
                popupShowing = false;
                showRecommendPopup();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                // The day is stamped for any response that reaches here, so the invite is not
                // requested again that day even when the list is empty.
                String time = TimeUtils.formatDay(System.currentTimeMillis());
                YdApplication.getInstance().saveString("sp_key_yaoqing_chai_time", time);


                InviteResult res = (InviteResult) result;
                if (res != null && res.success) {
                    List<InviteEntity> dataList = res.data;
                    if (dataList != null && dataList.size() > 0) {
                        if (inviteDialog == null) {
                            // Only the first entry of the list is shown.
                            inviteDialog = new InviteDialog2(currentActivity, res.data.get(0), new ActionListener() {
                                @Override
                                public void onAction() {
                                    Logger.error("aaaaaaaa----首页邀请弹框点击了叉号", "首页邀请弹框点击了叉号");

                                    popupShowing = false;
                                    showRecommendPopup();
                                }

                                @Override
                                public void onCancelAction() {

                                    // This action does not call a later step, so the chain ends
                                    // after it.
                                    popupShowing = false;
                                    //统计拆红包
                                    AnalyticsHelper.reportDailyOnce(currentActivity, "um_home_everyday_hongbao_click");

                                }
                            });
                        }
                        if (!currentActivity.isFinishing() && !inviteDialog.isShowing()) {
                            inviteDialog.show();
                        }
                        //统计拆红包
                        AnalyticsHelper.reportDailyOnce(currentActivity, "um_home_everyday_hongbao_show");
                        inviteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                popupShowing = false;
                                inviteDialog = null;
                            }
                        });
                        return;
                    }
                }


                Logger.error("aaaaaaaa----首页邀请数据没有请求到", "首页邀请数据没有请求到");
                popupShowing = false;
                showRecommendPopup();
            }
        });
    }

    //新年红包弹窗
    private void checkNewYearPopup() {

        // Once the NewYearImageDialog has shown (stored flag), this step goes straight to
        // requestNewLottery.
        boolean openNewYear = YdApplication.getInstance().getBoolean("sp_home_new_year_dialog_isshow", false);
        if (!openNewYear) {
            RequestHelper.loadNewYearNumber(currentActivity, (resultData, msg, status) -> {
                handleNewYearData(resultData, msg, status);
            });
        } else {
            requestNewLottery();
        }
    }

    //推荐弹框
    private void showRecommendPopup() {
        // Opens the task dialog at most once per 7200 seconds. Example: 3 hours since the stored
        // time gives 10800 > 7200, so it opens and restamps; 1 hour gives 3600 and nothing
        // happens. It is the last step and calls nothing further.
        long now = System.currentTimeMillis();
        long lastTime = app.getLong("account_dlg_pushtask2", 0);
        Logger.error("aaaaaaaa----推荐弹框", "推荐弹框");
        if ((now - lastTime) / 1000 > 7200) {
            app.saveLong("account_dlg_pushtask2", now);
            ActivityNavigator.openTaskDialogIfNotCpl(currentActivity, 0);
            Logger.error("aaaaaaaa----弹框2小时", "aaa");
        }

    }

    //新年红包 处理是否显示  进行后续弹窗
    private void handleNewYearData(NewYearCurrentSessionEntity s, int msg, String status) {
        // Shows the NewYearImageDialog only when the session exists, redEnvelopeCount is above 0
        // and status is not 1; every other case goes to requestNewLottery.
        if (s != null) {
            if (s.redEnvelopeCount > 0) {
                if (s.status == 1) {
                    requestNewLottery();
                } else {
                    showNewYearDialog();
                }
            } else {
                requestNewLottery();
            }
        } else {
            requestNewLottery();
        }
    }


    /**
     * On success shows the passed-task dialog and holds the chain; otherwise clicks tab 0 and
     * opens the task dialog at idx.
     */
    private void handleTaskListData(int idx, boolean success, List<TaskRecordEntity> datas) {
        if (success) {
            popupShowing = true;
            showTaskPassDialog(datas);
        } else {
            //@访问 第一个Tab
            binding.boforeRightLayout.getChildAt(0).performClick();

            //进入到任务List
            ActivityNavigator.openTaskDialogIfNotCpl(currentActivity, idx);
            Logger.error("aaaaaaaa----弹框1goto", "aaa");

        }

    }

    //首页截图任务入口
    public void updateGuanzhuView() {
        // Shows the left follow entry only with a non-null guanzhuEntity whose haveGuanzhu is true
        // and is_cpl not 1. Closing it with icon_right hides it until the stored day changes.
        if (guanzhuEntity == null || !guanzhuEntity.haveGuanzhu || YdApplication.getInstance().getInt("is_cpl", 0) == 1) {
            binding.boforeLeftLayout.setVisibility(View.GONE);
        } else {
            String todayTime = TimeUtils.formatDay(System.currentTimeMillis());
            String guanzhuCk = YdApplication.getInstance().getString("sp_key_tabs_guanzhu_click_time");
            // A new day resets the closed flag and shows the entry again; the same day keeps it
            // hidden only if it was closed.
            if (!guanzhuCk.equals(todayTime)) {
                YdApplication.getInstance().saveBoolean("sp_key_tabs_guanzhu_click_cha", false);
                binding.boforeLeftLayout.setVisibility(View.VISIBLE);

            } else {
                if (YdApplication.getInstance().getBoolean("sp_key_tabs_guanzhu_click_cha", false)) {
                    binding.boforeLeftLayout.setVisibility(View.GONE);
                } else {
                    binding.boforeLeftLayout.setVisibility(View.VISIBLE);
                }

            }


        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message shows the opposite label, and showTabAnimText schedules the next one,
        // keeping the alternation going.
        switch (msg.what) {
            case 10220:
                showTabAnimText("天天来领");
                break;
            case 10221:
                showTabAnimText("每日红包");
                break;
        }
    }

    //进行下一个弹窗
    public void showNextPopup() {
        // Orders the middle of the chain. Guide arrivals jump to card tickets, and until
        // sp_home_one_guide_show is stored the everyday step runs first.
        if (popupShowing) {
            return;
        }
        if (fromEverydayDialog) {
            return;
        }
        // fromGuide is consumed here, so only one chain pass after setFromGuide takes this branch.
        if (fromGuide) {
            fromGuide = false;
            showCardTicketPopup();
            return;
        }
        boolean oneGuide = YdApplication.getInstance().getBoolean("sp_home_one_guide_show", false);
        if (!oneGuide) {
            //每日红包
            showEverydayPopup();

        } else {
            //新手卡券
            showCardTicketPopup();
        }
    }

    //新手卡券
    public void showCardTicketPopup() {
        // Requests the new-user ticket list until one non-empty list has been received; after that
        // it goes straight to requestHongbaoCheck.
        if (popupShowing) {
            return;
        }
        boolean isRequested = YdApplication.getInstance().getBoolean("account_card_ticket", false);
        if (isRequested) {
            //判断完数据走下面的流程
            Logger.error("aaaaaaaa----新手卡券没有数据", "新手卡券没有数据");
            requestHongbaoCheck();
            return;
        }
        Logger.error("aaaaaaaa----新手卡券请求", "新手卡券请求");
        HttpHelper.sendRequest(new RGetNewTicketRequest(), new JsonResponseHandler(context, NewCardListResult.class) {
            @Override
            public void onError() {
                super.onError();
                Logger.error("aaaaaaaa----新手卡券失败", "新手卡券失败");
                requestHongbaoCheck();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                NewCardListResult res = (NewCardListResult) result;
                if (res != null && res.success) {

                    List<TicketEntity> datas = res.data;
                    if (datas != null && datas.size() > 0) {
                        Logger.error("aaaaaaaa----新手卡券有数据", "新手卡券有数据");
                        // The flag is stored only for a non-empty list, so empty or failed
                        // responses are requested again on the next pass.
                        YdApplication.getInstance().saveBoolean("account_card_ticket", true);

                        MobclickAgent.onEvent(currentActivity, "sp_tabs_card_ticket");

                        if (cardTicketDialog == null) {
                            cardTicketDialog = new CardTicketDialog(currentActivity, res.data, new ActionListener() {
                                @Override
                                public void onAction() {

                                }

                                @Override
                                public void onCancelAction() {
                                    popupShowing = false;

                                    requestHongbaoCheck();
                                }
                            });
                        }
                        if (!currentActivity.isFinishing() && !cardTicketDialog.isShowing()) {
                            cardTicketDialog.show();
                        }
                        // Held even when the dialog could not show; only the cancel action
                        // continues the chain to requestHongbaoCheck.
                        popupShowing = true;

                        // The dismiss only drops the reference; it does not clear popupShowing.
                        cardTicketDialog.setOnDismissListener(d -> onCardDialogDismiss(d));
                        return;
                    }

                }

                Logger.error("aaaaaaaa----新手卡券没有数据111", "新手卡券没有数据111");

                requestHongbaoCheck();

            }
        });
    }

    /**
     * Nulling the field makes the next ticket list build a new dialog.
     */
    private void onCardDialogDismiss(DialogInterface dialog) {
        cardTicketDialog = null;
    }


    //检查关注评论
    public void requestGuanzhuComment() {
        // Loads the guanzhu_comment config and puts its first value as rich text on txtLeft.
        TaskDialogHelper.getInstance().loadConfigList(currentActivity, new String[]{"guanzhu_comment"}, new TagListListener() {
            @Override
            public void onTagsError() {
            }

            @Override
            public void onTagsLoaded(List<String> tags) {
                // An empty tag list throws at get(0) and is caught, leaving the text as it was.
                try {
                    RichTextHelper.setRichTextPlain(currentActivity, binding.txtLeft, tags.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //检查是不是账号关注过，如果关注过，那么返回一条带有跳转地址的数据
    public void requestGuanzhuTask() {
        // Asks whether the account follows; the response data is a JSON string for
        // HomeHaveGuanzhuEntity.
        HttpHelper.sendRequest(new RGetHaveGuanzhuTaskRequest(), new JsonResponseHandler(context, HomeHaveGuanzhuTaskResult.class) {
            @Override
            public void onError() {
                super.onError();

                binding.boforeLeftLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                HomeHaveGuanzhuTaskResult res = (HomeHaveGuanzhuTaskResult) result;

                if (res != null && res.success) {
                    if (StringUtil.isNotBlank(res.data)) {
                        try {
                            // A parse failure is caught and falls through to hiding the entry.
                            guanzhuEntity = JSON.parseObject(res.data, HomeHaveGuanzhuEntity.class);
                            updateGuanzhuView();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
                // Reached when the request fails, data is blank or parsing throws; the entry is
                // hidden in each case.
                binding.boforeLeftLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initViews() {
        // Builds the fragments, wires the tab clicks, starts the label alternation and loads the
        // follow text. onCreate runs it after setting binding and before selectTab.
        super.initViews();

        mainHomeFragment = new TabMainHomeFragment();
        selectFragment = new TabSelectFragment();

        //每日红包的fragment
        everyDayHongBaoFragment = new EveryDayHongBaoFragment();

        welfareFragment = new WelfareFragment();

        myFragment = new TabMyFragment();
        // The list order is the tab order: index 0 home, 1 select, 2 everyday, 3 welfare, 4 my.
        // selectTab and every performClick index rely on it.
        fragments = new ArrayList<>();
        fragments.add(mainHomeFragment);
        fragments.add(selectFragment);
        fragments.add(everyDayHongBaoFragment);
        fragments.add(welfareFragment);
        fragments.add(myFragment);


        for (int i = 0; i < binding.boforeRightLayout.getChildCount(); i++) {
            final int idx = i;
            // idx is copied into a final local so each listener keeps its own index.
            binding.boforeRightLayout.getChildAt(i).setOnClickListener(v -> onTabClick(idx, v));
        }
        handler.removeMessages(10220);
        // The first label switch happens 2000 ms after the views are set up.
        handler.sendEmptyMessageDelayed(10220, 2000);
        requestGuanzhuComment();

    }

    /**
     * Picks the select fragment's "ing" tab, directly if ready or by index 3 for when it loads,
     * then clicks tab 1, which still has to pass the permission and login checks.
     */
    public void showTaskTab() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showIngTab();
            } else {
                selectFragment.setCurrentTab(3);
            }
        }
        binding.boforeRightLayout.getChildAt(1).performClick();
    }

    /**
     * Marks a guide arrival and clicks tab 2. fromEverydayDialog stays true until the user leaves
     * tab 2, and only then can showNextPopup consume fromGuide.
     */
    public void setFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
        fromEverydayDialog = true;
        binding.boforeRightLayout.getChildAt(2).performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled. 16421 closes this activity; 16440 clicks the view whose tag
        // matches the returned key_view, such as a tab tagged in onTabClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16421:
                    finish();
                    break;
                case 16440:
                    if (data != null) {
                        String view = data.getStringExtra("com.belnelin.huluz.key_view");
                        View target = binding.getRoot().findViewWithTag(view);
                        if (target != null) {
                            target.performClick();
                        }
                    }
                    break;
            }
        }

        // The base class still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Skipping super means no view or fragment state is written to outState, so a recreated
     * activity builds its fragments again in initViews.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        Logger.error("aaaaaaaa----index", pageIndex + "");
        // Any tab other than 0 returns to tab 0 first; on tab 0 back opens DialogQuitActivity
        // instead of finishing.
        if (currentTabIndex > 0) {
            //@访问 第一个Tab
            binding.boforeRightLayout.getChildAt(0).performClick();
        } else {
            startActivity(new Intent(context, DialogQuitActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // right_layout opens the follow task's jumpData when present; icon_right hides the entry
        // and stamps today so updateGuanzhuView keeps it hidden until tomorrow.
        switch (v.getId()) {
            case R.id.right_layout:
                if (guanzhuEntity != null && StringUtil.isNotBlank(guanzhuEntity.jumpData)) {
                    AnalyticsHelper.reportDailyOnce(currentActivity , "sp_task_guanzhu_home");
                    ActivityNavigator.handleJumpData(currentActivity, guanzhuEntity.jumpData, "");
                }
                break;
            case R.id.icon_right:
                binding.boforeLeftLayout.setVisibility(View.GONE);
                String todayTime = TimeUtils.formatDay(System.currentTimeMillis());
                YdApplication.getInstance().saveString("sp_key_tabs_guanzhu_click_time", todayTime);
                YdApplication.getInstance().saveBoolean("sp_key_tabs_guanzhu_click_cha", true);
                break;
        }
        // The base handler runs after the local cases for every click.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Each action here is checked in actionReceiver; the receiver is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_login_changed");
        filter.addAction("com.belnelin.huluz.action_my_info_changed");
        filter.addAction("com.belnelin.huluz.action_finance_changed");
        filter.addAction("account_invite_firstdialog_check");
        filter.addAction("com.belnelin.huluz.action_msg_changed");
        filter.addAction("com.belnelin.huluz.action_msg_new_task_cask");

        filter.addAction("com.belnelin.huluz.action_ad_video_dialog");
        filter.addAction("com.belnelin.huluz.action_ad_video_dialog_data");
        filter.addAction("com.belnelin.huluz.action_shuaxin_today_task_data");
        filter.addAction("com.belnelin.huluz.action_to_home_task_click");
        filter.addAction("com.belnelin.huluz.action_frist_sign_back");
        filter.addAction("com.belnelin.huluz.action_to_update_apk_close");
        filter.addAction("com.belnelin.huluz.action_star_wacth_video_type");

        // RECEIVER_NOT_EXPORTED exists only from API 33. The flag makes the receiver ignore
        // broadcasts sent by other apps. Older versions ask senders for the app's own signature
        // permission (declared in the manifest), which other apps cannot hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // A splash entity in the launch intent is opened 500 ms after creation.
        splashEntity = (SplashEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        getIntent().getBooleanExtra("com.belnelin.huluz.key_login_is_new", false);

        // Tab index to open first, default 0 (home).
        initialIndex = getIntent().getIntExtra("com.belnelin.huluz.key_index", 0);
        // The binding must exist before initViews, which reads rightLayout. selectTab must run
        // after initViews so that currentTabIndex and the selected state match the listeners.
        binding = DialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        // The follow-task request is asynchronous; until it answers, updateGuanzhuView hides the
        // entry because guanzhuEntity is still null.
        requestGuanzhuTask();
        selectTab(initialIndex);

        if (splashEntity != null) {
            new Handler().postDelayed(() -> openSplashAd(), 500);
        }

        // The close button on txtRight is shown only when is_majiabao is stored true.
        if (YdApplication.getInstance().getBoolean("is_majiabao", false)) {
            binding.txtRight.setVisibility(View.VISIBLE);
            binding.txtRight.setOnClickListener(v -> onMajiabaoClick(v));
        } else {
            binding.txtRight.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The popup chain starts here on every resume; its steps run asynchronously after the
        // refresh checks below.
        Logger.error("aaaaaaaa----onResume", popupShowing + "");
        // A pending ad-video broadcast shows the ad-video dialog and skips this resume's popup
        // chain.
        if (adVideoPending) {
            adVideoPending = false;
            showAdVideoDialog(1, null, "首页");
        } else {
            checkAppUpdate();
        }

        // A login change refreshes both my and home. A logged-out state returns to tab 0, since
        // tab 1 needs login.
        if (loginChanged) {
            loginChanged = false;
            needRefreshMy = true;
            needRefreshHome = true;
            if (!RequestHelper.isLoggedIn()) {
                //@注销跳转 第一个Tab
                binding.boforeRightLayout.getChildAt(0).performClick();
            }

            if (selectFragment != null && selectFragment.isReady()) {
                selectFragment.refreshIngTab();
            }

        }

        if (needLoadAllData) {
            needLoadAllData = false;
            if (mainHomeFragment != null && mainHomeFragment.isReady()) {
                mainHomeFragment.loadAllData();
            }
        }

        // Profile or message changes refresh only the my tab.
        if (myInfoChanged || msgChanged) {
            myInfoChanged = false;
            msgChanged = false;
            needRefreshMy = true;
        }

        // Finance changes refresh both home and my.
        if (financeChanged) {
            financeChanged = false;
            needRefreshHome = true;
            needRefreshMy = true;
        }


        if (needRefreshMy) {
            if (myFragment != null && myFragment.isReady()) {
                myFragment.onRefresh();
            }
        }


        if (needRefreshHome) {
            if (mainHomeFragment != null && mainHomeFragment.isReady()) {
                mainHomeFragment.loadAllData();
            }
        }

        // When tab 1 is current and its inner tab 2 is shown, that list is refreshed on every
        // resume.
        if (selectFragment != null && selectFragment.isReady() && currentTabIndex == 1 && selectFragment.getCurrentTabIndex() == 2) {
            selectFragment.refreshIngTab();
        }

    }


    /**
     * Loads passed tasks and hands the result to handleTaskListData with the same idx.
     */
    public void requestTaskList(int idx) {
        TaskDialogHelper.getInstance().loadTaskHomeTongguo(currentActivity, (success1, list) -> {
            handleTaskListData(idx, success1, list);
        });
    }

    /**
     * Returns to tab 0 and holds the chain while checkBountyOpen runs; the hold is released when
     * its loading callback starts.
     */
    public void showTabWithDialog(int idx) {
        //@访问 第一个Tab
        binding.boforeRightLayout.getChildAt(0).performClick();
        popupShowing = true;
        checkBountyOpen(true, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                popupShowing = false;
            }

            @Override
            public void onLoadingMessage(String status) {

            }
        });
    }


    /**
     * Goes through onTabClick, so per-tab checks and refreshes apply; index must be a valid child
     * of the tab bar.
     */
    public void selectTabAt(int index) {
        binding.boforeRightLayout.getChildAt(index).performClick();
    }

    public void selectMyTab() {
        binding.boforeRightLayout.getChildAt(4).performClick();
    }


    /**
     * Selects the select fragment's first inner tab (index 0 if not yet ready), then clicks tab 1
     * through its permission and login checks.
     */
    public void showSelectTab() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showFirstTab();
            } else {
                selectFragment.setCurrentTab(0);
            }
        }
        //@访问 第二个Tab
        binding.boforeRightLayout.getChildAt(1).performClick();
    }

    public void selectInviteTab() {
        //@访问 第三个Tab
        binding.boforeRightLayout.getChildAt(2).performClick();
    }

    /**
     * Same as showSelectTab but with the second inner tab (index 1).
     */
    public void showSelectTabWithDialog() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showSecondTab();
            } else {
                selectFragment.setCurrentTab(1);
            }
        }
        //@访问 第二个Tab
        binding.boforeRightLayout.getChildAt(1).performClick();
    }


}
