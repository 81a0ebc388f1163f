/*
 * Shows task recommendations in a bottom-anchored, full-width window. onCreate reads the mode
 * extra, aligns the tab slider and has TaskPushManager load tasks, and each successful load calls
 * refreshTodayTask to show the next record. A today-task record fills the today panel through
 * fetchConfig, TodayTaskConfigCallback and SwitchResultCallback or applyTodayConfig. Any other
 * record fills the ad panel through loadDialogInfo, then loadCpaFinish for some aim types, then
 * showSteps, which may call fetchCardPrice. Tab clicks change mode and reload tasks, and the close
 * text advances to the next record; the loading dialog opened in initViews is dismissed on several
 * of these paths.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.dialog.CompactBindingDialog;
import com.belnelin.huluz.activity.dialog.RecommendDialog;
import com.belnelin.huluz.adapter.task.TaskDialogStepAdapter;
import com.belnelin.huluz.adapter.task.TaskDialogStepAdapter2;
import com.belnelin.huluz.api.TaskPushManager;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskDialogEntity;
import com.belnelin.huluz.entity.task.TaskDialogStep;
import com.belnelin.huluz.entity.task.TaskPushEntity;
import com.belnelin.huluz.http.request.RGetTaskDialogRequest;
import com.belnelin.huluz.http.request.cardticket.CardPriceResult;
import com.belnelin.huluz.http.request.cardticket.RGetCardPriceRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.task.TaskDialogResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskDialogActivity extends FragmentActivity implements View.OnClickListener, AdRewardListener {

    /**
     * Created in onCreate with taskPushListener before any click can reach it. nextTask supplies
     * records one at a time, loadTasks reloads for a mode, and hideAd runs on close when agreed is
     * set.
     */
    private TaskPushManager adManager = null;

    /**
     * Stays null until loadDialogInfo succeeds, and while null the info button does nothing.
     */
    private TaskDialogEntity dialogEntity;

    /**
     * Holds this activity, set in onCreate; the callback classes and requests use it as their
     * context.
     */
    Activity activity;

    /**
     * Flipped by the toggle row and mirrored by checkIcon's selected state. When it is true,
     * closing the current ad asks adManager to hide that adId; each close resets it to false.
     */
    private boolean agreed;
    /**
     * Position of the highlighted tab and the slider: 0, 1 or 2. Tab positions map to modes 0, 2
     * and 1 respectively.
     */
    private int tabIndex = 0;
    private int adId;
    /**
     * Comes from the intent extra, then is rewritten by tab clicks. Mode 5 loads tasks as mode 1,
     * puts the slider on the third tab and hides the reward card in showSteps; only mode 0 lets
     * doingMode pick modeLayoutB.
     */
    private int mode;
    /**
     * Taken from the current record's doing flag. It selects which step list is visible and the
     * dialogType sent on the info click.
     */
    private boolean doingMode;
    /**
     * Set by loadCpaFinish. When true, the next-reward text computed in showSteps adds a further
     * 0.3.
     */
    private boolean extraRewardApplied;
    /**
     * Package-private so the config callbacks can set it from the parsed config value; the default
     * 0.3 appears in the last today step until then.
     */
    float extraReward = 0.3f;

    private TranslateAnimation slideAnimation;

    private LinearLayout adLayout, closeLayout, toggleLayout, modeLayoutA, modeLayoutB,tabOneLayout,tabTwoLayout, todayLayout;
    private LinearLayout stepsLayoutNormal, stepsLayoutDoing;
    private SimpleDraweeView adLogoView, iconView;
    private View slideTarget, maskView, backdropLeft, backdropRight;
    private RecyclerView stepListNormal, stepListDoing, stepRecycler;
    private TextView tabDailyText, tabWeekText, tabMonthText, titleText, doneCountText,
            nextRewardText, closeText, infoButton,todayRewardButton;
    private ImageView checkIcon;
    private TaskDialogStepAdapter2 stepAdapter;
    /**
     * Package-private because TodayTaskConfigCallback, SwitchResultCallback and applyTodayConfig
     * push their step lists into it.
     */
    TaskDialogStepAdapter todayAdapter;
    private TextView noticeText, switchTodayButton;
    TextView todayRewardText;
    private LinearLayout rewardCardLayout;
    private TextView rewardCardText;

    /**
     * Last card price passed to the showSteps listener; 0 on error or when there is no positive
     * price.
     */
    private float rewardEarned;

    /**
     * Each successful task load shows the next task. onError dismisses the loading dialog started
     * in initViews.
     */
    private TaskPushManager.TaskPushListener taskPushListener = new TaskPushManager.TaskPushListener() {
        @Override
        public void onSuccess() {
            refreshTodayTask();
        }

        @Override
        public void onError() {
            dismissLoading();
        }
    };

    /**
     * Shows the next task from adManager. When none is left, it broadcasts the upload action and
     * closes. A today-task record shows the today layout; any other record shows the ad layout,
     * and only for an adId above 0. For adId 0 or below, the close row is shown, loading is
     * dismissed and no info is requested.
     */
    private void refreshTodayTask() {
        TaskPushEntity taskRecord = adManager.nextTask();
        if (taskRecord == null) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
            dismissLoading();
            finish();
            return;
        }

        if(taskRecord.todayTask == 1){
            todayLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);

            // A fresh list for each record; the config callbacks fill it after fetchConfig's
            // request completes, not before this method returns.
            final ArrayList<TaskDialogStep> list = new ArrayList<TaskDialogStep>();

            fetchConfig("todayTask_reward", new TodayTaskConfigCallback(this, list));

            // The close row appears and loading is dismissed right away; the today steps arrive
            // later through the callbacks.
            closeLayout.setVisibility(View.VISIBLE);
            dismissLoading();

        } else {

            todayLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);

            adId = taskRecord.adId;
            Logger.error("广告ID交换==", adId + "");
            if (adId > 0) {
                // doingMode must be set before switchDialogMode, which reads it to choose the
                // visible step list.
                if (taskRecord.doing == 1) {
                    doingMode = true;
                } else {
                    doingMode = false;
                }

                switchDialogMode();

                closeLayout.setVisibility(View.VISIBLE);

                // Loading stays up here until the info request's onFinish dismisses it.
                loadDialogInfo();

            } else {
                closeLayout.setVisibility(View.VISIBLE);
                dismissLoading();
            }

        }

    }

    /**
     * Called when the video switch is off or its tags fail to load. It parses message as the extra
     * reward and clears list before rebuilding, so a repeat call does not stack steps. If the
     * parse fails, neither list nor adapter changes. Example: a lotteryTime of "3" gives the first
     * step 抽奖3次.
     */
    final void applyTodayConfig(String message, List<TaskDialogStep> list){
        AnalyticsHelper.recordEvent(activity, "sp_task_dialog_activity_today");
        try {
            extraReward = Float.valueOf(message);
            todayRewardText.setText(StringUtil.formatFloatGrouped(13f, 2) + "元");
            String lotteryTime = TaskDialogHelper.getInstance().getConfigValue("todayTask_lotteryTime");
            list.clear();
            if (StringUtil.isNotBlank(lotteryTime)) {
                list.add(new TaskDialogStep("抽奖" + lotteryTime + "次", "完成抽奖"));
            } else {
                list.add(new TaskDialogStep("抽奖5次", "完成抽奖"));
            }
            list.add(new TaskDialogStep("打开试玩", "+0.2~12元"));
            list.add(new TaskDialogStep("领取额外奖励", "+" + extraReward+"~1元"));
            todayAdapter.replaceAll(list);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            todayRewardText.setText(StringUtil.formatFloatGrouped(13f, 2) + "元");
        }
    }

    /**
     * Binds views and listeners, with the today panel visible and the ad panel and close row
     * hidden until refreshTodayTask picks a record type. One TaskDialogStepAdapter2 backs both
     * step recyclers, so switchDialogMode only toggles visibility. showLoading runs last.
     */
    private void initViews() {

        adLayout = (LinearLayout)findViewById(R.id.ll_geren);
        todayLayout = (LinearLayout)findViewById(R.id.ll_today);
        todayLayout.setOnClickListener(this);

        adLayout.setVisibility(View.GONE);
        todayLayout.setVisibility(View.VISIBLE);

        maskView = findViewById(R.id.v_mask);
        stepRecycler = (RecyclerView) findViewById(R.id.recycler);
        todayRewardText = (TextView) findViewById(R.id.tv_ad_reward);
        switchTodayButton = (TextView) findViewById(R.id.tv_switch);
        todayRewardButton = (TextView) findViewById(R.id.tv_receive);

        maskView.setOnClickListener(this);
        switchTodayButton.setOnClickListener(this);
        todayRewardButton.setOnClickListener(this);

        todayAdapter = new TaskDialogStepAdapter(activity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        stepRecycler.setLayoutManager(layoutManager);
        stepRecycler.setAdapter(todayAdapter);

        rewardCardLayout = (LinearLayout) findViewById(R.id.ll_reward_card);
        rewardCardText = (TextView) findViewById(R.id.tv_final_count);


        backdropLeft = findViewById(R.id.v_backdrop_left);
        backdropRight = findViewById(R.id.v_backdrop_right);
        closeLayout = (LinearLayout) findViewById(R.id.ll_close);
        closeLayout.setVisibility(View.GONE);
        toggleLayout = (LinearLayout) findViewById(R.id.ll_toggle);
        checkIcon = (ImageView) findViewById(R.id.iv_check);
        modeLayoutB = (LinearLayout) findViewById(R.id.ll_mode_b);
        tabOneLayout = (LinearLayout) findViewById(R.id.ll_tab1);
        tabTwoLayout =(LinearLayout)findViewById(R.id.ll_tab2);
        adLogoView = (SimpleDraweeView) findViewById(R.id.iv_ad_logo);
        iconView = (SimpleDraweeView) findViewById(R.id.iv_ad_select_icon);
        slideTarget = findViewById(R.id.v_backdrop_slide_target);
        modeLayoutA = (LinearLayout) findViewById(R.id.ll_mode_a);
        stepListNormal = (RecyclerView) findViewById(R.id.recycler_steps_normal);
        stepsLayoutNormal = (LinearLayout) findViewById(R.id.ll_steps_normal);
        stepListDoing = (RecyclerView) findViewById(R.id.recycler_steps_doing);
        stepsLayoutDoing = (LinearLayout) findViewById(R.id.ll_steps_doing);
        tabDailyText = (TextView) findViewById(R.id.tv_tab1);
        tabWeekText = (TextView) findViewById(R.id.tv_tab2);
        tabMonthText = (TextView) findViewById(R.id.tv_tab3);
        titleText = (TextView) findViewById(R.id.tv_content_1);
        doneCountText = (TextView) findViewById(R.id.tv_content_2);
        nextRewardText = (TextView) findViewById(R.id.tv_normal_reward);
        closeText = (TextView) findViewById(R.id.tv_close);
        infoButton = (TextView) findViewById(R.id.tv_info);
        noticeText = (TextView) findViewById(com.iBookStar.R.id.tv_des);


        closeLayout.setOnClickListener(this);
        tabDailyText.setOnClickListener(this);
        tabWeekText.setOnClickListener(this);
        tabMonthText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        toggleLayout.setOnClickListener(this);
        backdropLeft.setOnClickListener(this);
        backdropRight.setOnClickListener(this);
        tabOneLayout.setOnClickListener(this);


        LinearLayoutManager normalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager doingLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        stepListNormal.setLayoutManager(normalLayoutManager);
        stepListDoing.setLayoutManager(doingLayoutManager);
        stepAdapter = new TaskDialogStepAdapter2(activity);
        stepListNormal.setAdapter(stepAdapter);
        stepListDoing.setAdapter(stepAdapter);

        showLoading();

    }

    public CompactBindingDialog loadingDialog;

    /**
     * Creates the dialog lazily and shows it only while the activity is not finishing and it is
     * not already showing. Any exception is printed and swallowed.
     */
    public void showLoading(){
        try {
            if(loadingDialog == null) {
                loadingDialog = new CompactBindingDialog(activity, null);
            }
            if(!activity.isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadingDialog is nulled only after a real dismiss, so the next showLoading builds a new one;
     * a dialog that is not showing is left as it is.
     */
    protected void dismissLoading(){
        try {
            if(loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.error("任务推荐弹框关闭加载弹框出错了", e.toString());
        }
    }

    private void onWindowDismiss(DialogInterface dialog) {
        // Drops the reference once the invite dialog closes.
        inviteDialog = null;
    }
    private RecommendDialog inviteDialog;

    /**
     * Every finish, including those from clicks and an empty task queue, suppresses the exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_dialog);

        activity = this;

        // Defaults to 0 when the extra is absent.
        mode = getIntent().getIntExtra("key_teak_dialog", 0);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();

        // The listener is registered before loadTasks, so each successful load reaches
        // refreshTodayTask.
        adManager = new TaskPushManager(this, taskPushListener);
        if (mode == 5) {
            adManager.loadTasks(1);
        } else {
            adManager.loadTasks(mode);
        }
        // The initial tab follows the mode: 1 and 5 slide to the third tab, 2 to the second, and 0
        // or any other value stays on the first with no slide.
        if (mode == 0) {
            tabIndex = 0;
        } else if (mode == 1) {
            tabIndex = 2;
            slideLeftLong();
        } else if (mode == 2) {
            tabIndex = 1;
            slideLeftShort();
        }else if(mode == 5){
            tabIndex = 2;
            slideLeftLong();
        }

        updateTabColors(tabIndex);


        UserEntity user = YdApplication.getInstance().getUserInfo();
        if (user != null) {
            // Both timestamps are formatted to dates and compared as strings, so the invite dialog
            // shows only when today differs from the account creation date.
            String date = TimeUtils.formatDate(System.currentTimeMillis());
            String createTime = TimeUtils.formatDate(user.createTime);
            if (!date.equals(createTime) && YdApplication.getInstance().getInt("sp_key_yaoqing_chai",0) == 1) {
                // The flag is reset to 0 before showing, so the invite dialog appears once per set
                // flag.
                YdApplication.getInstance().saveInt("sp_key_yaoqing_chai",0);
                inviteDialog = new RecommendDialog(activity, Gravity.CENTER, null);
                inviteDialog.setOnDismissListener(dialog -> onWindowDismiss(dialog));
                if (!inviteDialog.isShowing()) {
                    inviteDialog.show();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpHelper.init(activity);
    }


    @Override
    public void onClick(View view) {
        // tv_close moves to the next record instead of finishing, while the mask, both backdrops
        // and ll_close finish. tv_switch also skips to the next record. Clicking the current tab
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_close:
                if (agreed) {
                    adManager.hideAd(adId, true);
                }
                agreed = false;
                checkIcon.setSelected(false);
                refreshTodayTask();
                break;
            case R.id.v_mask:
                finish();
                break;
            case R.id.tv_receive:
            case R.id.ll_today:
                AnalyticsHelper.recordEvent(activity, "sp_task_dialog_activity_today_click");
                // Opens the today task with argument 0 and then closes this screen.
                ActivityNavigator.openTodayTask(activity, 0);
                finish();
                break;
            case R.id.tv_switch:
                refreshTodayTask();
                break;
            case R.id.ll_toggle:
                if (agreed) {
                    agreed = false;
                    checkIcon.setSelected(false);
                } else {
                    agreed = true;
                    checkIcon.setSelected(true);
                }
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_info:
                if (dialogEntity != null) {
                    AnalyticsHelper.recordEvent(activity, "sp_task_dialog_activity_info_click");
                    // jumpData is parsed anew on each click, and dialogType is set to 2 in doing
                    // mode or 1 otherwise before being serialised back into the jump.
                    JumpDataEntity dataEntity = JSON.parseObject(dialogEntity.jumpData, JumpDataEntity.class);
                    if(doingMode) {
                        dataEntity.dialogType = 2;
                    } else {
                        dataEntity.dialogType = 1;
                    }
                    ActivityNavigator.handleJump(activity, new JumpEntity(JSON.toJSONString(dataEntity), dataEntity.aim, dataEntity.aimType, "", "", false, false), "");
                    finish();
                }
                break;
            case R.id.tv_tab1:
                // Each tab branch picks the slide whose start offset matches the current tabIndex,
                // then updates the colors and mode and reloads tasks; onSuccess then refreshes the
                // shown record.
                if (tabIndex == 0) {
                } else if (tabIndex == 1) {
                    slideRightShort();
                    tabIndex = 0;
                    updateTabColors(tabIndex);
                    mode = 0;
                    adManager.loadTasks(mode);
                } else if (tabIndex == 2) {
                    slideBackLong();
                    tabIndex = 0;
                    updateTabColors(tabIndex);
                    mode = 0;
                    adManager.loadTasks(mode);
                }
                break;
            case R.id.tv_tab2:
                if (tabIndex == 1) {

                } else if (tabIndex == 0) {
                    slideLeftShort();
                    tabIndex = 1;
                    updateTabColors(tabIndex);
                    mode = 2;
                    adManager.loadTasks(mode);
                } else if (tabIndex == 2) {
                    slideBackShort();
                    tabIndex = 1;
                    updateTabColors(tabIndex);
                    mode = 2;
                    adManager.loadTasks(mode);
                }
                break;
            case R.id.tv_tab3:
                if (tabIndex == 2) {

                } else if (tabIndex == 0) {
                    slideLeftLong();
                    tabIndex = 2;
                    updateTabColors(tabIndex);
                    mode = 1;
                    adManager.loadTasks(mode);
                } else if (tabIndex == 1) {
                    slideRightLong();
                    tabIndex = 2;
                    updateTabColors(tabIndex);
                    mode = 1;
                    adManager.loadTasks(mode);
                }
                break;
            case R.id.v_backdrop_left:
                finish();
                break;
            case R.id.v_backdrop_right:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The slider rests at 0, 74dp or 148dp for tabs 0, 1 and 2. This slide runs from 0 to 74dp in
     * 200 ms, and setFillAfter keeps it there after the animation ends.
     */
    public void slideLeftShort() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74),
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideTarget.startAnimation(slideAnimation);
    }

    /**
     * Moves from 0 to 148dp (74dp times 2) over 400 ms, which is twice the duration for twice the
     * distance.
     */
    public void slideLeftLong() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74) * 2,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(400);
        slideAnimation.setFillAfter(true);
        slideTarget.startAnimation(slideAnimation);
    }

    /**
     * Moves from 74dp back to 0, the second tab to the first.
     */
    public void slideRightShort() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74),
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideTarget.startAnimation(slideAnimation);
    }

    /**
     * Moves from 74dp to 148dp, the second tab to the third.
     */
    public void slideRightLong() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74),
                Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74) * 2,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideTarget.startAnimation(slideAnimation);
    }

    /**
     * Moves from 148dp to 74dp, the third tab to the second.
     */
    public void slideBackShort() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74) * 2,
                Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74),
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideTarget.startAnimation(slideAnimation);
    }

    /**
     * Moves from 148dp to 0 over 400 ms. It uses a local animation, so slideAnimation still holds
     * the previous slide.
     */
    public void slideBackLong() {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, ScreenUtil.dpToPx(activity, 74) * 2,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        slideTarget.startAnimation(animation);
    }

    /**
     * Colors the selected tab white and the others black_d4c297. Position 4 leaves the colors
     * unchanged, and any unlisted value colors as position 0.
     */
    public void updateTabColors(int position) {
        switch (position) {
            case 4:
                break;
            case 0:
            default:
                tabDailyText.setTextColor(getResources().getColor(R.color.white));
                tabWeekText.setTextColor(getResources().getColor(R.color.black_d4c297));
                tabMonthText.setTextColor(getResources().getColor(R.color.black_d4c297));
                break;
            case 1:
                tabDailyText.setTextColor(getResources().getColor(R.color.black_d4c297));
                tabWeekText.setTextColor(getResources().getColor(R.color.white));
                tabMonthText.setTextColor(getResources().getColor(R.color.black_d4c297));
                break;
            case 2:
                tabDailyText.setTextColor(getResources().getColor(R.color.black_d4c297));
                tabWeekText.setTextColor(getResources().getColor(R.color.black_d4c297));
                tabMonthText.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Shows the doing or normal step list from doingMode. Only mode 0 with doingMode true shows
     * modeLayoutB, every other case shows modeLayoutA, and both tab layouts are hidden in all
     * branches.
     */
    private void switchDialogMode() {
        if (doingMode) {
            stepsLayoutDoing.setVisibility(View.VISIBLE);
            stepListDoing.setVisibility(View.VISIBLE);
            stepsLayoutNormal.setVisibility(View.GONE);
            stepListNormal.setVisibility(View.GONE);
        } else {
            stepsLayoutNormal.setVisibility(View.VISIBLE);
            stepListNormal.setVisibility(View.VISIBLE);
            stepsLayoutDoing.setVisibility(View.GONE);
            stepListDoing.setVisibility(View.GONE);
        }

        if (mode == 0) {
            if (doingMode) {
                tabOneLayout.setVisibility(View.GONE);
                tabTwoLayout.setVisibility(View.GONE);
                modeLayoutA.setVisibility(View.GONE);
                modeLayoutB.setVisibility(View.VISIBLE);
            } else {
                tabOneLayout.setVisibility(View.GONE);
                tabTwoLayout.setVisibility(View.GONE);
                modeLayoutA.setVisibility(View.VISIBLE);
                modeLayoutB.setVisibility(View.GONE);
            }
        } else {
            tabOneLayout.setVisibility(View.GONE);
            tabTwoLayout.setVisibility(View.GONE);
            modeLayoutA.setVisibility(View.VISIBLE);
            modeLayoutB.setVisibility(View.GONE);
        }
    }

    /**
     * Requests details for the current adId; onFinish dismisses the loading dialog whatever the
     * outcome.
     */
    public void loadDialogInfo() {
        HttpHelper.sendRequest(new RGetTaskDialogRequest(adId), new JsonResponseHandler(this, TaskDialogResult.class) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResultReceived(BaseResult result) {
                TaskDialogResult dialogResult = (TaskDialogResult) result;
                if (dialogResult != null) {
                    if (dialogResult.isSuccess()) {
                        AnalyticsHelper.recordEvent(activity, "sp_task_dialog_activity_info");
                        dialogEntity = dialogResult.data;
                        Logger.error("广告ID=="+adId, "广告类型=="+dialogEntity.aimType + "====广告名字=="+dialogEntity.adTitle);
                        if (TextUtils.isEmpty(dialogEntity.icon)) {
                            iconView.setVisibility(View.GONE);
                        } else {
                            ImageLoader2.load(iconView, Uri.parse(dialogEntity.icon));
                            iconView.setVisibility(View.VISIBLE);
                        }
                        doneCountText.setText(String.format("已有%d人完成", dialogEntity.donePeoNum));
                        // Listed aim types with a non-empty step list first fetch finish records
                        // through loadCpaFinish, which then calls showSteps. Every other success
                        // calls showSteps directly.
                        if (dialogEntity.stepList != null && dialogEntity.stepList.size() > 0) {
                            if (dialogEntity.aimType == 5 || dialogEntity.aimType == 6 || dialogEntity.aimType == 7
                                    || dialogEntity.aimType == 9|| dialogEntity.aimType == 10|| dialogEntity.aimType == 11
                                    ||dialogEntity.aimType == 12||dialogEntity.aimType == 13) {
                                loadCpaFinish(adId, dialogEntity.aimType, dialogEntity);
                            } else {
                                showSteps();
                            }
                        } else {
                            showSteps();
                        }

                        if (StringUtil.isNotBlank(dialogEntity.notice)) {
                            noticeText.setText(dialogEntity.notice);
                        }

                        if (StringUtil.isNotBlank(dialogEntity.adLogo)) {
                            ImageLoader2.load(adLogoView, Uri.parse(dialogEntity.adLogo));
                        }

                        if (StringUtil.isNotBlank(dialogEntity.adTitle)) {
                            titleText.setText(dialogEntity.adTitle);
                        }
                    } else {
                        // Code 80011 clicks the close text, which advances to the next record and
                        // hides this ad first if agreed is set. Any other failure, or a null
                        // result, leaves the view unchanged.
                        if(dialogResult.code == 80011){
                            Logger.error("没有数据下一个ID", adId + "");
                            closeText.performClick();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the todayTaskDone of the first entry whose stepId matches, or 0 when none matches;
     * list must not be null.
     */
    public int findTodayTaskDone(int stepId, List<TaskCpaFinishEntity> list) {
        for (TaskCpaFinishEntity cpaFinishEntity : list) {
            if (cpaFinishEntity.stepId == stepId) {
                return cpaFinishEntity.todayTaskDone;
            }
        }
        return 0;
    }

    /**
     * Only called with a non-empty stepList. onCpaFinishEmpty does nothing, so on that path
     * showSteps never runs for this record.
     */
    private void loadCpaFinish(int adId, int aimType, TaskDialogEntity entity) {
        Logger.error("11today标题", entity.adTitle);
        TaskDialogHelper.getInstance().loadCpaFinishTasks(activity, new CpaFinishListener() {
            @Override
            public void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> taskCpaFinishEntity) {
                if (taskCpaFinishEntity != null) {
                    for (int i = 0; i < entity.stepList.size(); i++) {
                        int todayTaskDone = findTodayTaskDone(entity.stepList.get(i).stepId, taskCpaFinishEntity);
                        // For each finished step, reward gains 0.3 (1.2 becomes 1.5), and
                        // extraRewardApplied follows that step's showThis. With several finished
                        // steps, the last one decides it.
                        if (todayTaskDone == 1) {
                            if(entity.stepList.get(i).showThis == 1) {
                                extraRewardApplied = true;
                            } else {
                                extraRewardApplied = false;
                            }
                            entity.stepList.get(i).todayTaskDone = 1;
                            Logger.error("11todaytodayTaskDone", "1");
                            entity.stepList.get(i).reward = (float) (entity.stepList.get(i).reward + 0.3);
                        }
                        try {
                            // statusTime is taken from the finish entry with the same stepId. A
                            // step with no matching entry keeps its old statusTime.
                            for (TaskCpaFinishEntity finishEntity : taskCpaFinishEntity) {
                                if (finishEntity.stepId == entity.stepList.get(i).stepId) {
                                    entity.stepList.get(i).statusTime = finishEntity.expCreateTime;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("首页推荐数据数组越界了", e.toString());
                            e.printStackTrace();
                        }
                    }
                }else {
                    // With no finish list, every step is marked done with 0.3 added and statusTime
                    // reset to 0, and extraRewardApplied becomes true.
                    for (int i = 0; i < entity.stepList.size(); i++) {
                        entity.stepList.get(i).todayTaskDone = 1;
                        entity.stepList.get(i).reward = (float) (entity.stepList.get(i).reward + 0.3);
                        entity.stepList.get(i).statusTime = 0;
                        extraRewardApplied = true;
                    }
                }
                showSteps();
            }

            @Override
            public void onCpaFinishEmpty() {

            }
        }, adId, aimType);
    }

    private void showSteps() {
        // The adapter takes the list before the null check, so a null stepList still reaches
        // replaceAll before the method returns.
        stepAdapter.replaceAll(dialogEntity.stepList);

        if (dialogEntity.stepList == null) {
            return;
        }

        for (int i = 0; i < dialogEntity.stepList.size(); i++) {
            // Each step with showThis set scrolls the visible list to its index. Outside mode 5 it
            // also starts a price request for its stepType, so with several such steps the texts
            // end up showing whichever reply arrives last.
            if (dialogEntity.stepList.get(i).showThis == 1) {
                LinearLayoutManager manager;
                if(doingMode) {
                    manager = (LinearLayoutManager)stepListDoing.getLayoutManager();
                } else {
                    manager = (LinearLayoutManager)stepListNormal.getLayoutManager();
                }
                manager.scrollToPositionWithOffset(i, 0);
                // Mode 5 hides the reward card and shows only rewardNext, or hides the text when
                // rewardNext is 0.
                if (mode == 5) {
                    rewardCardLayout.setVisibility(View.GONE);
                    if (dialogEntity.rewardNext == 0) {
                        nextRewardText.setVisibility(View.GONE);
                    } else {
                        nextRewardText.setVisibility(View.VISIBLE);
                        nextRewardText.setText("+" + dialogEntity.rewardNext + "元");
                    }
                } else {
                    fetchCardPrice(dialogEntity.stepList.get(i).stepType, new ProgressListener() {
                        @Override
                        public void onProgressChanged(boolean success, float progress) {
                            rewardEarned = progress;
                            if (rewardEarned > 0) {
                                rewardCardLayout.setVisibility(View.VISIBLE);
                                nextRewardText.setVisibility(View.VISIBLE);
                                // Example: rewardNext 1.5 and a price of 0.5 give 2.3 with the
                                // extra 0.3, or 2.0 without, formatted with argument 2. The card
                                // text formats the price alone with argument 1.
                                if (extraRewardApplied) {
                                    nextRewardText.setText("+" + StringUtil.formatFloatGrouped(dialogEntity.rewardNext + rewardEarned + 0.3f, 2) + "元");
                                }else {
                                    nextRewardText.setText("+" + StringUtil.formatFloatGrouped(dialogEntity.rewardNext + rewardEarned, 2) + "元");
                                }
                                rewardCardText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(rewardEarned, 1));
                            } else {
                                rewardCardLayout.setVisibility(View.GONE);
                                if (dialogEntity.rewardNext == 0) {
                                    nextRewardText.setVisibility(View.GONE);
                                } else {
                                    nextRewardText.setVisibility(View.VISIBLE);
                                    nextRewardText.setText("+" + dialogEntity.rewardNext + "元");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Reports success with the price only for a successful result whose data is above 0. A
     * failure, a zero or negative price, or a network error all report (false, 0), which showSteps
     * treats as no card.
     */
    public void fetchCardPrice(int stepType, final ProgressListener listener) {
        HttpHelper.sendRequest(new RGetCardPriceRequest(stepType), new JsonResponseHandler(this, CardPriceResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onProgressChanged(false, 0);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CardPriceResult cardPriceResult = (CardPriceResult) result;
                if (cardPriceResult != null && cardPriceResult.isSuccess() && cardPriceResult.data > 0) {
                    float price = cardPriceResult.data;
                    if (listener != null) {
                        listener.onProgressChanged(true, price);
                    }
                } else {
                    if (listener != null) {
                        listener.onProgressChanged(false, 0);
                    }
                }
            }
        });
    }

    /**
     * On success the config is saved through YdApplication, and configTag is then read through
     * TaskDialogHelper. A non-blank value goes to onLoadingMessage; a blank value, a failed result
     * or a network error calls onLoadingStart.
     */
    public void fetchConfig(final String configTag, final LoadingCallback callback) {
        HttpHelper.sendRequest(new RGetConfigRequest(),
                new JsonResponseHandler(activity, ConfigResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                        if(callback!=null){
                            callback.onLoadingStart();
                        }
                    }
                    @Override
                    public void onResultReceived(BaseResult result) {
                        ConfigResult configResult = (ConfigResult) result;
                        if (configResult != null && configResult.isSuccess() && configResult.data != null) {
                            YdApplication.getInstance().saveConfig(configResult);
                            if(callback!=null){
                                if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue(configTag))) {
                                    callback.onLoadingMessage(TaskDialogHelper.getInstance().getConfigValue(configTag));
                                } else {
                                    callback.onLoadingStart();
                                }
                            }
                        }else{
                            if(callback!=null){
                                callback.onLoadingStart();
                            }
                        }
                    }
                });
    }
}
