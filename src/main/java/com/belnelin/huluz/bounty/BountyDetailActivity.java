/*
 * Shows a bounty's detail page: reward figures, a strip of bounty cards, a countdown, a scrolling
 * list of masked user names and a task list whose open cards can be swapped for other tasks.
 * Starting or refreshing runs loadDetail, whose callback fills the views and then calls
 * loadTaskList, which merges finished exchanges with open tasks and hides the loading view. One
 * MessageHandler drives two timed loops: message 20001 for the once-a-second countdown and 1021
 * for the repeating shake of the action button. Both loops are stopped in onDestroy. Claiming a
 * reward reloads the detail in non-refresh mode, which opens a result page and closes this screen.
 */
package com.belnelin.huluz.bounty;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.app.hubert.guide.core.Controller;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.dialog.reward.RedPacketTipDialog;
import com.belnelin.huluz.activity.listener.BountyActionListener;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.activity.listener.TaskReplaceListener;
import com.belnelin.huluz.adapter.bounty.BountyCardAdapter;
import com.belnelin.huluz.adapter.bounty.BountyScrollAdapter;
import com.belnelin.huluz.adapter.bounty.BountyTaskAdapter;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.databinding.ActivityBountyDetailBinding;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.bounty.BountyScrollEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.http.request.bounty.RgetBountyRewardRequset;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BountyDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        MessageHandler.CountdownListener, BountyActionListener {
    private ActivityBountyDetailBinding viewBinding;
    private BountyTaskAdapter taskAdapter;
    private MessageHandler messageHandler;
    /**
     * Scroll distance, equal to the status bar height, over which the title bar fades from clear
     * to opaque.
     */
    private int topInset;
    /**
     * True once the opaque title style is applied, so that style is set once per pass below
     * topInset rather than on every scroll event.
     */
    private boolean titleOpaque;
    private BountyCardAdapter bountyAdapter;
    private BountyScrollAdapter scrollAdapter;
    private BountyDetailEntity bountyDetail;
    /**
     * Seconds left on the countdown. It stays -1 until a positive remainderTime arrives, which
     * keeps updateCountdown from refreshing at zero when no countdown ran.
     */
    private int countdownSeconds = -1;
    /**
     * Whether unused tasks remain to swap in; onReplace does nothing while it is false.
     */
    private boolean hasMoreAds;
    /**
     * The task list from the server. displayedTasks holds what the task adapter shows, with
     * finished exchanges ahead of open tasks.
     */
    private List<TaskTuiListEntity> taskList;
    private List<TaskTuiListEntity> displayedTasks;
    /**
     * Index into taskList of the last task placed on screen; -1 before any has been placed.
     */
    private int currentAdIndex = -1;
    /**
     * Maps each taskList index now on screen to that task's adId; showAd uses the adId to find the
     * key of the card being replaced.
     */
    private HashMap<Integer, Integer> adIdMap;
    private String totalRewardText;
    /**
     * Number of task slots. It starts at 2 and is replaced by needExNum on each refresh.
     */
    private int exchangeCount = 2;
    /**
     * Kept while it exists so repeated back presses reuse one dialog; cleared when the dialog is
     * dismissed.
     */
    private RedPacketTipDialog exitDialog;
    /**
     * The current shake animation; it is null between rounds.
     */
    public ObjectAnimator rotationAnimator;

    /**
     * Steps currentAdIndex to the next taskList index, wrapping from the last index to 0, then
     * tries to show that task. With 4 tasks and currentAdIndex 3 it moves to 0. This method and
     * showAd call each other until they reach an index not yet on screen.
     */
    private void advanceAdIndex(TaskTuiListEntity taskTuiListEntity, int position) {
        if (currentAdIndex >= taskList.size() - 1) {
            currentAdIndex = 0;
            showAd(taskTuiListEntity, position);
            return;
        }
        currentAdIndex++;
        showAd(taskTuiListEntity, position);
    }

    /**
     * Flags the first num finished exchanges and appends them to displayedTasks, so they head the
     * list. It clears hasMoreAds; loadTaskList sets it again only when open slots are left to
     * fill. Callers keep num within currentExs.size().
     */
    private void markFinished(int num) {
        for (int i = 0; i < num; i++) {
            bountyDetail.currentExs.get(i).isFinsh = true;
            displayedTasks.add(bountyDetail.currentExs.get(i));
        }
        hasMoreAds = false;
    }

    /**
     * isRefresh true renders the page and reloads tasks. isRefresh false is used after a claim: it
     * opens the success or finished page, then closes this one. A null result with isRefresh true
     * still loads tasks so the loading view is hidden.
     */
    private void loadDetail(final boolean isRefresh) {
        // A null entity changes no state here. msg is shown as a toast only on the claim path.
        TaskDialogHelper.getInstance().loadBountyDetail(currentActivity, 2, new BountyDetailListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onBountyDetailLoaded(BountyDetailEntity bountyDetailEntity, String msg) {
                if (bountyDetailEntity != null) {
                    bountyDetail = bountyDetailEntity;
                    if (isRefresh) {
                        // exchangeCount must be set before loadTaskList runs, since it sizes the
                        // task slots.
                        exchangeCount = bountyDetail.needExNum;
                        viewBinding.tvTaskDesc.setText(String.format("成功领取%d次金牌/银牌", bountyDetail.needExNum));
                        viewBinding.tvNeedNum.setText(String.format("%d", bountyDetail.needExNum));
                        // Status -1 shows lastReward when it is positive, otherwise reward; any
                        // other status shows reward.
                        if (bountyDetail.currentStatus != -1) {
                            viewBinding.tvReward.setText(StringUtil.formatFloatGrouped(bountyDetail.reward, 1));
                        } else if (bountyDetail.lastReward > 0.0f) {
                            viewBinding.tvReward.setText(StringUtil.formatFloatGrouped(bountyDetail.lastReward, 1));
                        } else {
                            viewBinding.tvReward.setText(StringUtil.formatFloatGrouped(bountyDetail.reward, 1));
                        }
                        // Each required exchange adds 0.5 to the minimum task reward. With
                        // needExNum 3 and reward 2.0, the values are 1.5 for tasks and 2.0 for the
                        // bounty, for a total of 3.5 before formatting.
                        String taskReward = StringUtil.formatFloatGrouped(bountyDetail.needExNum * 0.5f, 2);
                        String bountyReward = StringUtil.formatFloatGrouped(bountyDetail.reward, 2);
                        totalRewardText = StringUtil.formatFloatGrouped(bountyDetail.reward + bountyDetail.needExNum * 0.5f, 2);
                        String earnTip = String.format("领取后约赚%s元：%s元赏金+最少%s元任务奖励", totalRewardText, bountyReward, taskReward);
                        viewBinding.tvEarnTip.setText(earnTip);
                        if (bountyDetail.bountyList != null && bountyDetail.bountyList.size() > 0) {
                            int bountyPos = 0;
                            // The card flagged thisBounty gets viewType 30, and its index is kept;
                            // a later flagged card would replace that index. Other cards with
                            // status -1 get viewType 32, and the rest keep their viewType. The
                            // analytics event name has the card's cardId appended.
                            for (int i = 0; i < bountyDetail.bountyList.size(); i++) {
                                if (bountyDetail.bountyList.get(i).thisBounty) {
                                    bountyPos = i;
                                    AnalyticsHelper.recordEvent(currentActivity, "um_bounty_detail_hongbao_pos" + bountyDetail.bountyList.get(i).cardId);
                                    bountyDetail.bountyList.get(i).viewType = 30;
                                } else if (bountyDetail.bountyList.get(i).status == -1) {
                                    bountyDetail.bountyList.get(i).viewType = 32;
                                }
                            }
                            bountyAdapter.setDetail(bountyDetail);
                            bountyAdapter.setFirstSign(bountyDetail.firstSign);
                            bountyAdapter.setData(bountyDetail.bountyList);
                            // The list scrolls to the card before the current one, which places
                            // the current card second. With bountyPos 4, card 3 goes to the start.
                            // At index 0 no scroll is done.
                            if (bountyPos > 0) {
                                ((LinearLayoutManager) viewBinding.rvBounty.getLayoutManager()).scrollToPositionWithOffset(bountyPos - 1, 0);
                            }

                        }
                        if (bountyDetail.remainderTime > 0) {
                            countdownSeconds = bountyDetail.remainderTime;
                            // Removing any queued tick before sending a new one keeps a single
                            // countdown chain running across refreshes.
                            messageHandler.removeMessages(20001);
                            messageHandler.sendEmptyMessage(20001);
                        }
                        if (bountyDetail.currentStatus == 1) {
                            // Stopping first keeps a second animator or an already queued shake
                            // from running beside the new one.
                            stopShake();
                            startShake();
                        } else {
                            stopShake();
                        }
                        if (bountyDetail.scrollList != null && bountyDetail.scrollList.size() > 0) {
                            viewBinding.layoutScroll.setVisibility(View.VISIBLE);
                            // Polling is stopped while the list is replaced. It restarts only when
                            // the list has more than two entries.
                            viewBinding.rvScroll.stopPolling();
                            // Mask user names, keeping only the first and last character
                            for (BountyScrollEntity bountyScrollEntity : bountyDetail.scrollList) {
                                if (StringUtil.isNotEmpty(bountyScrollEntity.userName)) {
                                    // Names of one or two characters are left as they are. A name
                                    // such as abcde becomes a**e.
                                    if (bountyScrollEntity.userName.length() > 2) {
                                        bountyScrollEntity.userName = bountyScrollEntity.userName.substring(0, 1) + "**" + bountyScrollEntity.userName.substring(bountyScrollEntity.userName.length() - 1, bountyScrollEntity.userName.length());
                                    }
                                }
                            }
                            scrollAdapter.setList(bountyDetail.scrollList);
                            if (bountyDetail.scrollList.size() > 2) {
                                viewBinding.rvScroll.startPolling();
                            }
                        }
                        // The return keeps the refresh path away from the hand-off code below.
                        loadTaskList();
                        return;
                    }
                    // This is the non-refresh path, run after a successful claim. bountyAllDone
                    // chooses the finished page over the success page.
                    if (!bountyDetail.bountyAllDone) {
                        ActivityNavigator.openBountySuccess(currentActivity, bountyDetail);
                    } else {
                        ActivityNavigator.openBountyFinished(currentActivity, bountyDetail);
                    }
                    ToastUtil2.show(currentActivity, msg);
                    finish();
                } else if (isRefresh) {
                    loadTaskList();
                }
            }
        });
    }

    private void claimReward() {
        HttpHelper.sendRequest(new RgetBountyRewardRequset(), new JsonResponseHandler(currentActivity, BountyRewardResult.class) {
            @Override
            public void onResultReceived(BaseResult baseResult) {
                super.onResultReceived(baseResult);
                BountyRewardResult bountyRewardResult = (BountyRewardResult) baseResult;
                // Only a successful claim reloads, with isRefresh false, which opens the result page and
                // closes this one.
                if (bountyRewardResult != null && bountyRewardResult.success) {
                    loadDetail(false);
                }
            }
        });
    }

    private void loadTaskList() {
        RequestHelper.loadTaskTuiList(currentActivity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> list) {
                // Both collections are cleared first because this runs on every refresh, and
                // entries from the previous load would otherwise remain.
                displayedTasks.clear();
                adIdMap.clear();
                // A null list keeps the previous taskList.
                if (list != null) {
                    taskList = list;
                }
                if (bountyDetail != null && bountyDetail.currentExs != null && bountyDetail.currentExs.size() > 0) {
                    // Finished exchanges beyond exchangeCount are not shown.
                    if (bountyDetail.currentExs.size() >= exchangeCount) {
                        markFinished(exchangeCount);
                    } else {
                        markFinished(bountyDetail.currentExs.size());
                    }
                }

                // Open tasks fill only the slots left after the finished ones, taken from the head
                // of taskList, so a shorter taskList fills fewer slots. With exchangeCount 3
                // and 1 finished, taskList[0] and [1] are added and currentAdIndex ends at 1.
                if (taskList != null) {
                    int noFinishItem = displayedTasks.size();
                    if (noFinishItem < exchangeCount) {
                        for (int i = 0; i < exchangeCount - noFinishItem && i < taskList.size(); i++) {
                            displayedTasks.add(taskList.get(i));
                            adIdMap.put(i, taskList.get(i).adId);
                            currentAdIndex = i;
                        }
                        // hasMoreAds is true only when the fill stopped before the last task. With
                        // two tasks, exchangeCount 3 and 1 finished, both tasks are added,
                        // currentAdIndex ends at 1, and no swap is possible.
                        if (currentAdIndex == taskList.size() - 1) {
                            hasMoreAds = false;
                        } else {
                            hasMoreAds = true;
                        }
                    }
                }
                taskAdapter.setData(displayedTasks);
                // The guide runs in mode 0, so it appears only until its saved flag is set.
                hideLoading();
                maybeShowGuide(0);
            }
        });
    }

    private void bindClicks() {
        viewBinding.tvRule.setOnClickListener(view -> onRuleClick(view));
        viewBinding.btnAction.setOnClickListener(view -> onActionClick(view));
    }

    private void onRuleClick(View view) {
        ActivityNavigator.openBountyRule(currentActivity);
    }

    /**
     * Status 0 shows the guide even if it was seen before; status -1 does nothing; any other
     * status claims the reward.
     */
    private void onActionClick(View view) {
        if (bountyDetail != null) {
            if (bountyDetail.currentStatus == 0) {
                maybeShowGuide(1);
            } else if (bountyDetail.currentStatus != -1) {
                claimReward();
            }
        }
    }

    private void onExitDismissed(DialogInterface dialogInterface) {
        // Clearing the field makes the next back press build a new dialog.
        exitDialog = null;
    }

    /**
     * Each tick shows the formatted time split into hour, minute and second parts, decrements
     * countdownSeconds and queues the next tick one second later. A start of 3 shows 3, 2 and 1,
     * then reaches the zero branch.
     */
    private void updateCountdown() {
        if (bountyDetail != null) {
            if (countdownSeconds > 0) {
                String[] countdown = TimeUtils.formatSeconds(countdownSeconds).split(":");
                // If the formatted text has fewer than three parts, no tick is queued and the
                // countdown stops.
                if (countdown.length > 2) {
                    viewBinding.tvHour.setText(countdown[0]);
                    viewBinding.tvMinute.setText(countdown[1]);
                    viewBinding.tvSecond.setText(countdown[2]);
                    messageHandler.removeMessages(20001);
                    countdownSeconds--;
                    messageHandler.sendEmptyMessageDelayed(20001, 1000);
                }
            } else {
                messageHandler.removeMessages(20001);
                // At zero, a refresh runs only when a countdown was started and haveBounties is
                // set. The refresh starts a new chain only if remainderTime is positive again, so
                // a zero remainder does not loop.
                if (countdownSeconds != -1 && bountyDetail.haveBounties) {
                    onRefresh();
                }
            }
        }

    }

    /**
     * Keeps the guide controller in guideHelper while the guide is shown. Moving past the guide
     * clears the controller and saves the flag that maybeShowGuide(0) checks.
     */
    private void showGuide() {
        GuideManager.getInstance().showRewardGuide(currentActivity, simpleClassName, exchangeCount, viewBinding.layoutGuide, new GuideListener() {
            @Override
            public void onGuideShow(Controller controller) {
                guideHelper = controller;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
                YdApplication.getInstance().saveBoolean("sp_key_bounty_guide", true);
            }

            @Override
            public void onGuideStep(int step) {
            }
        });
    }

    /**
     * Rotates the button through 0, 2, 0, -2 and 0 degrees over 500 ms, and repeat count 1 plays
     * this twice. When it ends, the animator is dropped and message 1021 queues a new round 1500
     * ms later, so the shake loops until stopShake runs.
     */
    private void startShake() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(viewBinding.btnAction, "rotation", new float[]{0.0f, 2.0f, 2.0f, 0.0f, -2.0f, -2.0f, 0.0f});
            rotationAnimator.setDuration(500);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(1);
        }
        // A listener is added on each call. Because an ended or stopped animator is set to null,
        // each new round builds a fresh animator.
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rotationAnimator = null;
                // Shake again after a pause
                messageHandler.sendEmptyMessageDelayed(1021, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        rotationAnimator.start();
    }

    /**
     * Cancels the running shake, then removes any queued shake, including one queued by its end.
     */
    private void stopShake() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        messageHandler.removeMessages(1021);
    }

    /**
     * Replaces the card at the given adapter position with taskList[currentAdIndex]. adIdMap keys are
     * taskList indexes already on screen, so an index that is already shown is skipped by stepping
     * on again.
     */
    private void showAd(TaskTuiListEntity taskTuiListEntity, int position) {
        Logger.debug("打印数据位置", currentAdIndex + "");
        if (adIdMap.containsKey(currentAdIndex)) {
            advanceAdIndex(taskTuiListEntity, position);
            Logger.debug("打印数据包含当前", currentAdIndex + "");
            return;
        }
        // Drops the key of the entry being replaced, found by its adId, then records the new
        // index as shown.
        adIdMap.values().remove(taskTuiListEntity.adId);
        // With adIdMap holding 0 and 1, replacing the card at key 1 with currentAdIndex 2 removes
        // key 1 and adds key 2 with that task's adId.
        adIdMap.put(currentAdIndex, taskList.get(currentAdIndex).adId);
        TaskTuiListEntity entity = taskList.get(currentAdIndex);
        Logger.debug("打印数据添加位置跟ID", currentAdIndex + "----" + entity.adId + "-----" + entity.title);
        taskAdapter.replaceItem(entity, position);

    }

    @Override
    public void handleMessage(Message message) {
        // 20001: countdown tick, 1021: shake the action button
        if (message.what == 20001) {
            updateCountdown();
        } else if (message.what == 1021) {
            startShake();
        }
    }

    @Override
    public void onBountyAction() {
        // Card adapter actions go through the action button's click handler, so they pass the same
        // status checks.
        viewBinding.btnAction.performClick();
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.topInset = statusBarHeight;
        int diffHeight = this.statusBarHeight + ScreenUtil.dpToPx(this.currentActivity, 8);
        this.messageHandler = new MessageHandler(this);
        // Heights scale with screen width from a 375-wide layout. On a 1080-pixel-wide screen the
        // background is 633 pixels high and the header 449.
        ScreenUtil.setViewSize(this.currentActivity, this.viewBinding.ivTopBg, this.screenWidth, (this.screenWidth * 220) / 375);
        ScreenUtil.setViewSize(this.currentActivity, this.viewBinding.layoutHeader, this.screenWidth, (this.screenWidth * 156) / 375);
        // Content starts 8 dp below the status bar, beneath the transparent title bar.
        this.viewBinding.layoutContent.setPadding(0, diffHeight, 0, 0);
        ImageLoader2.load(this.viewBinding.ivTopBg, Uri.parse("http://static.app.example/img/system/bg_shangjin_new.png"));
        this.titleView = (TitleView) findViewById(R.id.titleView);
        this.titleView.setRightVisibility(true);
        this.titleView.setBounty(0, true);
        this.titleView.setTransStyle();
        this.titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        this.titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openBountyRecord(currentActivity);
            }
        });
        this.refreshLayout = this.viewBinding.swipeRefresh;
        this.refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        this.viewBinding.swipeRefresh.setOnRefreshListener(this);
        taskAdapter = new BountyTaskAdapter(currentActivity, new TaskReplaceListener() {
            @Override
            public void onReplace(TaskTuiListEntity taskTuiListEntity, int position) {
                // Replacement runs only on an open task, while unused tasks remain and a task list
                // is loaded. A claimed card is none of taskList's tasks, so it has no key in adIdMap.
                if (hasMoreAds && taskList != null && !taskTuiListEntity.isFinsh) {
                    advanceAdIndex(taskTuiListEntity, position);
                }
            }
        });
        viewBinding.rvTask.setAdapter(taskAdapter);
        scrollAdapter = new BountyScrollAdapter(currentActivity);
        viewBinding.rvScroll.setHasFixedSize(true);
        viewBinding.rvScroll.setAdapter(scrollAdapter);
        bountyAdapter = new BountyCardAdapter(currentActivity, hostActivity);
        bountyAdapter.setActionListener(this);
        viewBinding.rvBounty.setAdapter(bountyAdapter);

        this.viewBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade the title bar in while scrolling over the header
                if (scrollY < topInset) {
                    // alpha grows in a straight line with scrolling. With topInset 72 and scrollY
                    // 36 it is 127.
                    int alpha = 255 * scrollY / topInset;
                    titleOpaque = false;
                    titleView.setBounty(alpha, true);
                    // Above topInset, the status bar is reset to white text on every scroll event.
                    ImmersionBar.with(currentActivity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // Past topInset, the opaque style and dark status-bar text are applied once.
                    // Scrolling back above topInset clears titleOpaque so they can be applied
                    // again.
                    if (!titleOpaque) {
                        titleOpaque = true;
                        titleView.setBounty(255, false);
                        ImmersionBar.with(currentActivity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });
    }

    /**
     * Mode 0 shows the guide only if its saved flag is unset; any other mode shows it regardless.
     */
    public void maybeShowGuide(int showMode) {
        if (showMode == 0) {
            if (!YdApplication.getInstance().getBoolean("sp_key_bounty_guide", false)) {
                showGuide();
            }
        } else {
            showGuide();
        }
    }

    @Override
    public void onBackPressed() {
        // While detail is loaded and currentStatus is not 2, back shows a dialog with
        // bountyTotalReward, and the screen closes only through the dialog's action. Otherwise,
        // including before any detail loads, it finishes at once.
        if (bountyDetail != null && bountyDetail.currentStatus != 2) {
            if (this.exitDialog == null) {
                this.exitDialog = new RedPacketTipDialog(this.currentActivity, StringUtil.formatFloatGrouped(bountyDetail.bountyTotalReward, 2), new ActionListener() {
                    @Override
                    public void onAction() {
                        finish();
                    }

                    @Override
                    public void onCancelAction() {
                    }
                });
            }
            // The dialog is not shown over a finishing activity, or a second time while it is
            // already up.
            if (!this.currentActivity.isFinishing() && !this.exitDialog.isShowing()) {
                this.exitDialog.show();
            }
            this.exitDialog.setOnDismissListener(dialog -> onExitDismissed(dialog));
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewBinding = ActivityBountyDetailBinding.inflate(getLayoutInflater());
        setContentView(this.viewBinding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // Passing null below removes every queued countdown tick and shake, including the shake
        // queued when stopShake cancels the animator, so nothing runs after destruction.
        stopShake();
        this.messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super; a new intent does not reload the page.
        super.onNewIntent(intent);
    }

    @Override
    public void onRefresh() {
        loadDetail(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When paused is set, coming back to this screen reloads the detail and tasks.
        if (this.paused) {
            onRefresh();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The collections are created before onRefresh, whose task load clears them. onStart runs
        // again each time the activity restarts, so views are set up again and the page reloads on
        // each start.
        adIdMap = new HashMap<>();
        displayedTasks = new ArrayList<>();
        initViews();
        bindClicks();
        onRefresh();
    }
}
