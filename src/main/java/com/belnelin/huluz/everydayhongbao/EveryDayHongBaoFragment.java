/*
 * Drives a daily red-packet page: it loads one day entity, fills the top packet amounts, a
 * video-packet list, a task-config list and two recommended-task cards from it, and shows or hides
 * the unlock, open and receive controls by the entity's currentStatus. Taps become either server
 * requests (unlock, receive, open the next packet, claim a task bonus) or reward-ad plays. When an
 * ad completes, RewardVideoAdManager calls onCallback, or RewardVideoManager calls one of the
 * fallback handlers. Those steps bump counters kept through YdApplication.saveInt/getInt and then
 * request or refresh. Guide overlays wait for a programmatic scroll to end, through pending flags
 * that onScrollEnd consumes. onViewCreated must run onLazyLoad before onRefresh, because the first
 * load's callback writes into the lists and adapters that onLazyLoad creates.
 */
package com.belnelin.huluz.everydayhongbao;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;
import com.belnelin.huluz.R;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.binding.EveryDayHongBaoBinding;
import com.belnelin.huluz.everydayhongbao.adapter.GunAdapter;
import com.belnelin.huluz.everydayhongbao.adapter.HongBaoTuiAdapter;
import com.belnelin.huluz.everydayhongbao.adapter.TaskConfigAdapter;
import com.belnelin.huluz.everydayhongbao.callback.EveryDayHongBaoResultCallback;
import com.belnelin.huluz.everydayhongbao.callback.PositionCallback;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayDetailDialog;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayHongBaoConfirmDialog;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayHongBaoDialog;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayHongBaoLinquDialog;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayHongBaoRewardDialog;
import com.belnelin.huluz.everydayhongbao.dialog.EveryDayTiShengDialog;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayDetailEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoFinishTaskEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoLinquEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoTopEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.huluz.everydayhongbao.entity.TaskFinishDataEntity;
import com.belnelin.huluz.everydayhongbao.request.REverydayLingquRequest;
import com.belnelin.huluz.everydayhongbao.request.REverydayOpenLockRequest;
import com.belnelin.huluz.everydayhongbao.request.REverydayOpenTorromRequest;
import com.belnelin.huluz.everydayhongbao.request.REverydayTaskTishengRequest;
import com.belnelin.huluz.everydayhongbao.request.RGEveryDetailRequest;
import com.belnelin.huluz.everydayhongbao.request.RGEveryGunRequest;
import com.belnelin.huluz.everydayhongbao.result.EveryDayHongBaoGunResult;
import com.belnelin.huluz.everydayhongbao.result.EveryDayHongLingquResult;
import com.belnelin.huluz.everydayhongbao.result.EveryDayHongTiShengResult;
import com.belnelin.huluz.everydayhongbao.result.EveryDetailResult;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.RewardVideoAdManager;
import com.belnelin.huluz.manager.RewardVideoManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ScrollNestScrollView;

import java.util.ArrayList;
import java.util.List;

public class EveryDayHongBaoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RewardVideoAdManager.RedPacketCallback {
    /**
     * View binding inflated in onCreateView; every method reaches views through it, so none of
     * them may run before onCreateView.
     */
    private EveryDayHongBaoBinding binding;
    private HongBaoTuiAdapter videoAdapter;
    private TaskConfigAdapter taskAdapter;
    private GunAdapter gunAdapter;

    /**
     * Backing list for the video-packet adapter; it is null until onLazyLoad, and bindTopData
     * clears and refills it in place.
     */
    private List<EveryDayHongBaoHengEntity> videoList;
    /**
     * Backing list for the task-config adapter; bindTopData also stamps a viewType on its entries.
     */
    private List<EveryDayHongBaoConfigEntity> taskList;
    /**
     * Top packet amounts from redPackageVOS; bindTopData reads entries 0 to 2 to fill the left,
     * middle and right slots.
     */
    public List<EveryDayHongBaoTopEntity> topList;

    /**
     * The last type-3 entry found by bindTopData. It keeps its old value when a later load brings
     * no config list or no type-3 entry. playTaskVideo, showUnlockDialog and requestTaskBonus read
     * its doneStatus.
     */
    public EveryDayHongBaoConfigEntity currentConfig;
    /**
     * Recommended tasks from loadTaskTui; the guide methods return early while it is null or
     * empty.
     */
    private List<TaskTuiListEntity> tuiList;
    /**
     * Task shown on both task cards, set by bindTask; openTaskJump uses its jumpData and does
     * nothing while it is null.
     */
    private TaskTuiListEntity currentTask;

    /**
     * Latest entity from loadEveryDayData. It is null until the first successful load, which is
     * why most click handlers return early on null.
     */
    private EveryDayHongBaoEntity dayEntity;

    /**
     * Frame animation running on the receive button; each successful load stops and drops it
     * before a status-3 or status-4 branch may start a new one.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Position in tuiList. onRefresh resets it to 0, loadTaskTui clamps it, and switchNextTask
     * wraps it.
     */
    private int taskIndex;//索引

    /**
     * lockLayout's vertical position captured once, after layout, while the page is unscrolled.
     * onOpenClick compares it with the current position: at 600 captured and 400 now, the page is
     * scrolled, so it scrolls to the top before the guide.
     */
    private int lockScrollY = 0;//解锁区域初始纵坐标
    /**
     * Same capture of lockLayout as lockScrollY, kept apart for the status-2 check in onOpenClick.
     */
    private int taskScrollY = 0;//领取时对比用的解锁区域初始纵坐标
    /**
     * videoLayout's position captured after layout, for the check in the unlock dialog's action.
     */
    private int videoScrollY = 0;//视频红包区域初始纵坐标

    /**
     * Pending flags: each is set just before a programmatic scroll starts, and onScrollEnd clears
     * only the first true one in declaration order and shows its guide.
     */
    private boolean pendingOpenVideo;//滚动结束后显示解锁引导
    private boolean pendingTaskUnlock;//滚动结束后显示任务引导
    private boolean pendingReceive;//滚动结束后显示领取引导
    private boolean pendingTaskFling;//滚动结束后显示翻转引导
    private boolean pendingBottomScroll;//滚动结束后显示换一换引导

    /**
     * Each cached dialog lives only while shown: its dismiss listener nulls the field, so the next
     * call builds a new dialog with current data.
     */
    private EveryDayHongBaoDialog unlockDialog;//开启红包解锁提示
    private EveryDayHongBaoRewardDialog hintDialog;//领取弹窗

    private EveryDayHongBaoConfirmDialog watchVideoDialog;//看视频提示弹窗

    private EveryDayDetailDialog detailDialog;//明细弹窗

    private EveryDayHongBaoLinquDialog openRedDialog;//领取结果弹窗
    private EveryDayTiShengDialog upgradeDialog;//提升奖励弹窗

    /**
     * Set after a successful openRedPacketBox. bindTopData then scrolls the video list to its
     * start, and loadTaskTui scrolls the page to the top, shows the swipe guide and clears the
     * flag.
     */
    private boolean needScrollTop;
    /**
     * Set by openTaskJump before leaving. The next bindTaskState on the undone branch clears it
     * instead of reloading tuiList, so the card keeps the task the user left from.
     */
    private boolean taskJumpPending;
    /**
     * Turned on by onStop. onResume reloads only after the fragment has been stopped at least
     * once, so the first resume does not double the load onViewCreated starts.
     */
    private boolean resumeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates from the activity's inflater and ignores container; the framework attaches the
        // returned root.
        binding = EveryDayHongBaoBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    /**
     * Shows the receive result. The dialog's cancel action calls openRedPacketBox, which opens the
     * next packet and reloads the page. While a dialog already exists, a new linquEntity is
     * ignored.
     */
    private void showOpenRedDialog(EveryDayHongBaoLinquEntity linquEntity) {
        if (openRedDialog == null) {
            openRedDialog = new EveryDayHongBaoLinquDialog(activity, linquEntity, new ActionListener() {
                @Override
                public void onCancelAction() {
                    openRedPacketBox();
                }

                @Override
                public void onAction() {
                }
            });
        }
        // Showing a window on a finishing activity would throw, and a second show of the same
        // dialog is skipped.
        if (!activity.isFinishing() && !openRedDialog.isShowing()) {
            openRedDialog.show();
        }
        // The listener is set on every call; a dismiss nulls the field so the next result builds a
        // fresh dialog.
        openRedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openRedDialog = null;
            }
        });
    }

    /**
     * Same build, show and clear-on-dismiss pattern as the result dialog, with no action listener.
     */
    private void showDetailDialog(EveryDayDetailEntity detailEntity) {
        if (detailDialog == null) {
            detailDialog = new EveryDayDetailDialog(activity, detailEntity, null);
        }
        if (!activity.isFinishing() && !detailDialog.isShowing()) {
            detailDialog.show();
        }
        detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                detailDialog = null;
            }
        });

    }

    //看任意视频
    private void playTaskVideo() {
        // A null currentConfig, or one whose doneStatus is 2, gets only the toast. Otherwise the
        // daily ad plays, and its completion comes back to onCallback as the config-video event,
        // which claims the type-3 bonus.
        if (currentConfig != null && currentConfig.doneStatus != 2) {
            RewardVideoAdManager.getInstance().showDailyRedPacketAd(activity);
        } else {
            ToastUtil2.showNonEmptyMessage(activity, "暂时没有可观看的视频啦，晚点再看下哦～");
        }
    }

    /**
     * The cancel action plays the daily ad again, whose completion leads through onCallback to
     * requestTaskBonus(3) and so to another upgrade dialog. submit comes from requestTaskBonus's
     * showBtn rule.
     */
    private void showUpgradeDialog(EveryDayTiShengEntity entity, boolean submit, boolean isFirstOne) {
        if (upgradeDialog == null) {
            upgradeDialog = new EveryDayTiShengDialog(activity, dayEntity, submit, entity, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    RewardVideoAdManager.getInstance().showDailyRedPacketAd(activity);
                }
            });
        }
        if (!activity.isFinishing() && !upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
        upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upgradeDialog = null;
            }
        });
    }

    //获取页面的数据
    private void loadEveryDayData(final boolean showLoading) {
        if (showLoading) {
            showLoadingDialog(activity);
        }
        TaskDialogHelper.getInstance().loadEverydayHongBaoWithResult(activity, new EveryDayHongBaoResultCallback() {
            @Override
            public void onResult(EveryDayHongBaoEntity entity, Object extra) {
                // Binding order matters: bindTopData sets currentConfig and the lists first,
                // refreshLockState(false) updates the video counter text without requesting an
                // unlock, and bindTaskState may trigger loadTaskTui.
                if (entity != null) {
                    binding.noticeLayout.setVisibility(View.GONE);
                    dayEntity = entity;
                    bindTopData();
                    refreshLockState(false);
                    bindTaskState();
                    // The receive button's drawable differs between status 3 and status 4, so the
                    // old animation is stopped before the branches below pick a new one.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable = null;
                    }
                    // The tip and tomorrowLayout are reset here; only status 0 rewrites the tip,
                    // and only status 4 shows tomorrowLayout again.
                    binding.tipText.setText("拆下方红包 提升今日红包金额");
                    binding.tomorrowLayout.setVisibility(View.GONE);
                    // Statuses -1 and 1 take the locked branch at the bottom. Of the rest, only 0,
                    // 2, 3 and 4 change the controls; any other value keeps the previous load's
                    // layouts and buttons.
                    if (dayEntity.currentStatus != -1 && dayEntity.currentStatus != 1) {
                        // Status 0: the open button stays clickable, but onOpenClick answers only
                        // with a toast for this status.
                        if (dayEntity.currentStatus == 0) {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_tishen_tomorrow");
                            binding.openButton.setImageResource(R.mipmap.hongbao_open);
                            binding.videoUnlockLayout.setVisibility(View.GONE);
                            binding.taskUnlockLayout.setVisibility(View.GONE);
                            binding.normalUnlockLayout.setVisibility(View.VISIBLE);
                            binding.openButton.setEnabled(true);
                            binding.openButton.setVisibility(View.VISIBLE);
                            binding.receiveButton.setVisibility(View.GONE);
                            binding.tipText.setText("拆下方红包 提升明日红包金额");
                        } else if (dayEntity.currentStatus == 2) {
                            if (dayEntity.newUser) {
                                binding.videoUnlockLayout.setVisibility(View.VISIBLE);
                                binding.taskUnlockLayout.setVisibility(View.GONE);
                                binding.normalUnlockLayout.setVisibility(View.GONE);
                            } else {
                                binding.videoUnlockLayout.setVisibility(View.GONE);
                                binding.taskUnlockLayout.setVisibility(View.GONE);
                                binding.normalUnlockLayout.setVisibility(View.VISIBLE);
                            }
                            binding.openButton.setEnabled(true);
                            binding.openButton.setImageResource(R.mipmap.hongbao_open_wait);
                            binding.openButton.setVisibility(View.VISIBLE);
                            binding.receiveButton.setVisibility(View.GONE);
                        } else if (dayEntity.currentStatus == 3) {
                            if (dayEntity.newUser) {
                                binding.videoUnlockLayout.setVisibility(View.VISIBLE);
                                binding.taskUnlockLayout.setVisibility(View.GONE);
                                binding.normalUnlockLayout.setVisibility(View.GONE);
                            } else {
                                binding.videoUnlockLayout.setVisibility(View.GONE);
                                binding.taskUnlockLayout.setVisibility(View.GONE);
                                binding.normalUnlockLayout.setVisibility(View.VISIBLE);
                            }
                            binding.openButton.setVisibility(View.GONE);
                            binding.receiveButton.setVisibility(View.VISIBLE);
                            binding.receiveButton.setEnabled(true);
                            binding.receiveButton.setImageResource(R.drawable.everyday_receive_button);
                            // The cast requires the drawable set on the line above to be an
                            // AnimationDrawable; any other drawable type would throw
                            // ClassCastException here.
                            animationDrawable = (AnimationDrawable) binding.receiveButton.getDrawable();
                            animationDrawable.start();
                        } else if (dayEntity.currentStatus == 4) {
                            binding.videoUnlockLayout.setVisibility(View.GONE);
                            binding.taskUnlockLayout.setVisibility(View.GONE);
                            binding.normalUnlockLayout.setVisibility(View.GONE);
                            binding.tomorrowLayout.setVisibility(View.VISIBLE);
                            binding.openButton.setVisibility(View.GONE);
                            binding.receiveButton.setVisibility(View.VISIBLE);
                            binding.receiveButton.setImageResource(R.drawable.everyday_received_button);
                            animationDrawable = (AnimationDrawable) binding.receiveButton.getDrawable();
                            animationDrawable.start();
                        }
                    } else {
                        //红包未解锁
                        if (dayEntity.newUser) {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_newuser");
                            binding.videoUnlockLayout.setVisibility(View.VISIBLE);
                            binding.taskUnlockLayout.setVisibility(View.GONE);
                            binding.normalUnlockLayout.setVisibility(View.GONE);
                        } else if (!dayEntity.badUser) {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_olduser");
                            binding.videoUnlockLayout.setVisibility(View.VISIBLE);
                            binding.taskUnlockLayout.setVisibility(View.GONE);
                            binding.normalUnlockLayout.setVisibility(View.GONE);
                        } else {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_jiesuo_task");
                            binding.videoUnlockLayout.setVisibility(View.GONE);
                            binding.taskUnlockLayout.setVisibility(View.VISIBLE);
                            binding.normalUnlockLayout.setVisibility(View.GONE);
                        }
                        binding.openButton.setEnabled(true);
                        binding.openButton.setImageResource(R.mipmap.hongbao_locked);
                        binding.openButton.setVisibility(View.VISIBLE);
                        binding.receiveButton.setVisibility(View.GONE);
                    }
                } else if (extra instanceof BaseResult) {
                    Logger.error("每日红包+++++新人抽奖", "10032，10033");
                    BaseResult result = (BaseResult) extra;
                    int code = result.code;
                    if (code == 10032 || code == 10033) {
                        binding.noticeLayout.setVisibility(View.VISIBLE);
                        binding.noticeText.setText(result.msg);
                    }
                }
                // Reached on every callback path, so the swipe spinner and the loading dialog are
                // cleared even when the load fails.
                finishRefresh();
                dismissLoadingDialog();
            }
        }, true);
        loadGunList();
    }

    //拆红包——领取
    private void receiveRedPacket() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new REverydayLingquRequest(), new JsonResponseHandler(activity, EveryDayHongLingquResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs on success and failure, so the loading dialog opened above is
                // always dismissed.
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                EveryDayHongLingquResult linquResult = (EveryDayHongLingquResult) result;
                if (linquResult != null) {
                    if (linquResult.success) {
                        if (dayEntity != null && dayEntity.newUser) {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_lingqu_newuser");
                        }
                        YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
                        EveryDayHongBaoLinquEntity linquEntity = linquResult.data;
                        if (linquEntity != null) {
                            showOpenRedDialog(linquEntity);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, linquResult.msg);
                    }
                }
            }
        });
    }

    //拆红包——打开
    private void openRedPacketBox() {
        HttpHelper.sendRequest(new REverydayOpenTorromRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                if (result != null) {
                    if (result.success) {
                        //成功直接刷新数据
                        needScrollTop = true;
                        loadEveryDayData(true);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                }
            }
        });
    }

    //获取task任务
    private void loadTaskTui() {
        RequestHelper.loadTaskTuiList(activity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> list) {
                if (list != null && list.size() > 0) {
                    Logger.error("打印task位置", "---" + taskIndex);
                    tuiList = list;
                    // Clamping covers a shorter list than before. Example: taskIndex 5 with 3
                    // tasks becomes 0, while taskIndex 2 stays.
                    if (taskIndex > tuiList.size() - 1) {
                        taskIndex = 0;
                    }
                    Logger.error("打印task位置111", "---" + taskIndex);
                    bindTask(tuiList.get(taskIndex));
                    if (needScrollTop) {
                        needScrollTop = false;
                        // When the page is scrolled, it scrolls to the top, and the swipe guide
                        // waits for onScrollEnd through pendingTaskFling. The scroll view stays
                        // disabled until onScrollEnd turns it back on; at the top the guide shows
                        // at once.
                        if (binding.scrollView.getScrollY() != 0) {
                            binding.scrollView.fling(0);
                            binding.scrollView.smoothScrollTo(0, 0);
                            pendingTaskFling = true;
                            binding.scrollView.setEnabled(false);
                        } else {
                            showSwipeGuide();
                        }
                    }
                }
                // Runs even when the list is empty, so a pull-to-refresh always ends.
                finishRefresh();
            }
        });
    }

    /**
     * Moves forward one task with wrap-around. Example: 3 tasks at index 2 gives 3, which wraps to
     * 0. Nothing happens while tuiList is null or empty.
     */
    private void switchNextTask() {
        if (tuiList != null && tuiList.size() > 0) {
            taskIndex += 1;
            if (taskIndex > tuiList.size() - 1) {
                taskIndex = 0;
            }
            bindTask(tuiList.get(taskIndex));
        }
    }

    private void initListeners() {
        // Prepares every reward-ad slot up front and registers this fragment as the callback, so
        // onCallback and onAdUnavailable receive the results of the ads this page starts.
        RewardVideoAdManager.getInstance().initAdNative();
        RewardVideoAdManager.getInstance().loadBigRedPacketAd();
        RewardVideoAdManager.getInstance().loadOpenRedPacketAd();
        RewardVideoAdManager.getInstance().loadDailyRedPacketAd();
        RewardVideoAdManager.getInstance().loadSmallRedPacketAd();
        RewardVideoAdManager.getInstance().loadNewYearAd();
        RewardVideoAdManager.getInstance().setRedPacketCallback(this);
        binding.ruleView.setOnClickListener(v -> onRuleClick(v));
        binding.withdrawView.setOnClickListener(v -> onWithdrawClick(v));
        //开解锁
        binding.openButton.setOnClickListener(v -> onOpenClick(v));
        //领取
        binding.receiveButton.setOnClickListener(v -> onReceiveClick(v));
        //明细
        binding.detailView.setOnClickListener(v -> onDetailClick(v));

        // Both switch views call switchNextTask, so both move forward through tuiList with
        // wrap-around.
        binding.firstSwitchView.setOnClickListener(v -> onPrevClick(v));
        binding.secondSwitchView.setOnClickListener(v -> onNextClick(v));

        binding.firstTaskLayout.setOnClickListener(v -> onFirstTaskClick(v));
        binding.secondTaskLayout.setOnClickListener(v -> onSecondTaskClick(v));

        // Programmatic scrolls disable the scroll view and set one pending flag. On scroll end it
        // is re-enabled and the first pending guide is shown.
        binding.scrollView.setOnScrollStatusListener(new ScrollNestScrollView.ScrollStatusListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {
                binding.scrollView.setEnabled(true);
                if (pendingOpenVideo) {
                    pendingOpenVideo = false;
                    showLockGuide();
                } else if (pendingTaskUnlock) {
                    pendingTaskUnlock = false;
                    showTaskGuide();
                } else if (pendingReceive) {
                    pendingReceive = false;
                    showFlingGuide();
                } else if (pendingTaskFling) {
                    pendingTaskFling = false;
                    showSwipeGuide();
                } else if (pendingBottomScroll) {
                    pendingBottomScroll = false;
                    showBottomGuide();
                }
            }
        });

        binding.noticeLayout.setOnClickListener(view -> onTutorialClick(view));
    }

    @Override
    public void onCallback(String content, boolean shouldSkip, Object param) {
        // The event strings here and in the four listeners below must match the ones
        // RewardVideoAdManager and RewardVideoManager send. Each of these handlers mirrors one
        // branch of onCallback, with its own prefixed string.
        if (content.equals("每日红包开启视频红包")) {
            // Each completed open-packet ad adds one to the unlock counter. refreshLockState(true)
            // then requests the unlock once the counter reaches watchVideoCount. Example:
            // watchVideoCount 3, the counter goes from 2 to 3, and requestOpenLock runs.
            YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_open_lock_hongbao", YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) + 1);
            refreshLockState(true);
        } else if (content.equals("每日红包配置看视频")) {
            // Type 3 is the config type whose video bonus is claimed here; the false flag reaches
            // showUpgradeDialog as isFirstOne.
            requestTaskBonus(3, false);
        } else if (content.equals("上面的大红包领取")) {
            // The receive counter is raised before receiveRedPacket runs. If the claim fails, the
            // counter stays at 1 or more, and the next status-3 tap in onReceiveClick claims
            // directly without another ad.
            int currentLinquHongbao = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
            currentLinquHongbao += 1;
            YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_lingqu_hongbao", currentLinquHongbao);
            receiveRedPacket();
        } else if (content.equals("每日红包点击小红包看视频")) {
            requestTaskBonus(1, true);
        }
    }

    @Override
    public void onAdUnavailable(String content) {
        if (content.equals("每日红包开启视频红包")) {
            RewardVideoManager.getInstance().loadOpenRedPacketAd(activity);
            RewardVideoManager.getInstance().setOpenRedPacketListener((content1, shouldSkip, param) -> onOpenVideoEvent(content1, shouldSkip, param));
        } else if (content.equals("每日红包配置看视频")) {
            RewardVideoManager.getInstance().loadDailyRedPacketAd(activity);
            RewardVideoManager.getInstance().setDailyRedPacketListener((content1, shouldSkip, param) -> onConfigVideoEvent(content1, shouldSkip, param));
        } else if (content.equals("上面的大红包领取")) {
            RewardVideoManager.getInstance().loadBigRedPacketAd(activity);
            RewardVideoManager.getInstance().setBigRedPacketListener((content1, shouldSkip, param) -> onBigRedPacketEvent(content1, shouldSkip, param));
        } else if (content.equals("每日红包点击小红包看视频")) {
            RewardVideoManager.getInstance().loadSmallRedPacketAd(activity);
            RewardVideoManager.getInstance().setSmallRedPacketListener((content1, shouldSkip, param) -> onSmallRedPacketEvent(content1, shouldSkip, param));
        }
    }

    /**
     * Fallback path for the open-packet ad: the same counter increment and auto-unlock check as
     * the first onCallback branch.
     */
    private void onOpenVideoEvent(String content, boolean shouldSkip, Object param) {
        if (content.equals("优量汇每日红包开启视频红包")) {
            YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_open_lock_hongbao", YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) + 1);
            refreshLockState(true);
        }
    }

    /**
     * Fallback path for the config video: claims the type-3 bonus, as onCallback does.
     */
    private void onConfigVideoEvent(String content, boolean shouldSkip, Object param) {
        if (content.equals("优量汇每日红包配置看视频")) {
            //配置中看视频
            requestTaskBonus(3, false);
        }
    }

    /**
     * Fallback path for the big packet: raises the receive counter, then claims, as onCallback
     * does.
     */
    private void onBigRedPacketEvent(String content, boolean shouldSkip, Object param) {
        if (content.equals("优量汇上面的大红包领取")) {
            int currentLinquHongbao = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
            currentLinquHongbao += 1;
            YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_lingqu_hongbao", currentLinquHongbao);
            receiveRedPacket();
        }
    }

    /**
     * Fallback path for the small packet: claims the type-1 bonus with auto set, as onCallback
     * does.
     */
    private void onSmallRedPacketEvent(String content, boolean shouldSkip, Object param) {
        if (content.equals("优量汇每日红包点击小红包看视频")) {
            //视频点击小红包
            requestTaskBonus(1, true);
        }
    }

    private void onRuleClick(View view) {
        ActivityNavigator.openXwAd(activity);
    }

    /**
     * Plays the open-packet ad, whose completion adds to the unlock counter the same way as the
     * lock guide's step.
     */
    private void onWithdrawClick(View view) {
        RewardVideoAdManager.getInstance().showOpenRedPacketAd(activity);
    }


    /**
     * Dispatches the open-button tap by currentStatus. Statuses 3 and 4 and unknown values do
     * nothing here, since loadEveryDayData hides the open button for 3 and 4.
     */
    private void onOpenClick(View v) {
        if (dayEntity == null) {
            return;
        }
        switch (dayEntity.currentStatus) {
            case 0:
                ToastUtil2.showNonEmptyMessage(activity, "这红包要明日才能领呢，可以先去提升它的金额哦!!");
                break;
            case 1:
            case -1:
                //红包未解锁
                if (dayEntity.newUser) {
                    int oepnRedPacketWatchVideo = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0);
                    if (oepnRedPacketWatchVideo >= dayEntity.watchVideoCount) {
                        //观看视频次数已经完成，可以拆开红包了
                        requestOpenLock();
                    } else {
                        int[] lockLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                        // A differing position means the page is scrolled. The guide then waits
                        // for onScrollEnd through pendingOpenVideo, so it is drawn over
                        // lockLayout's final position.
                        if (lockScrollY != lockLocation[1]) {
                            binding.scrollView.fling(0);
                            binding.scrollView.smoothScrollTo(0, 0);
                            pendingOpenVideo = true;
                            binding.scrollView.setEnabled(false);
                        } else {
                            showLockGuide();
                        }
                    }
                } else if (dayEntity.badUser) {
                    //做任务解锁
                    if (dayEntity.upTaskEx == null || dayEntity.upTaskEx.ex == null) {
                        int[] taskLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                        if (lockScrollY != taskLocation[1]) {
                            binding.scrollView.fling(0);
                            binding.scrollView.smoothScrollTo(0, 0);
                            pendingTaskUnlock = true;
                            binding.scrollView.setEnabled(false);
                        } else {
                            showTaskGuide();
                        }
                    } else {
                        //任务已完成，直接解锁
                        requestOpenLock();
                    }
                } else {
                    //看视频解锁
                    int[] stackLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                    if (lockScrollY != stackLocation[1]) {
                        binding.scrollView.fling(0);
                        binding.scrollView.smoothScrollTo(0, 0);
                        pendingOpenVideo = true;
                        binding.scrollView.setEnabled(false);
                    } else {
                        showLockGuide();
                    }
                }
                break;
            case 2:
                // Status 2 scrolls down by lockLayout's current position, as returned by
                // GuideManager.getLocation, then shows the fling guide. From the top, the guide
                // always waits for the scroll to end.
                int[] videoLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                if (binding.scrollView.getScrollY() == 0) {
                    binding.scrollView.fling(videoLocation[1]);
                    binding.scrollView.smoothScrollBy(0, videoLocation[1]);
                    pendingReceive = true;
                    binding.scrollView.setEnabled(false);
                } else {
                    //已滚动到目标位置时直接显示引导
                    if (taskScrollY - binding.scrollView.getScrollY() == videoLocation[1]) {
                        showFlingGuide();
                    } else {
                        binding.scrollView.fling(videoLocation[1]);
                        binding.scrollView.smoothScrollBy(0, videoLocation[1]);
                        pendingReceive = true;
                        binding.scrollView.setEnabled(false);
                    }
                }
                break;
        }
    }

    //领取大红包
    private void onReceiveClick(View v) {
        if (dayEntity == null) {
            return;
        }
        if (dayEntity.currentStatus == 3) {
            if (dayEntity.newUser) {
                int currentLinquHongbao = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
                if (currentLinquHongbao >= 1) {
                    receiveRedPacket();
                } else {
                    showHintDialog();
                }
            } else {
                int currentLinquHongbao = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
                if (currentLinquHongbao >= 1) {
                    receiveRedPacket();
                } else {
                    //旧用户——打开弹窗
                    showUnlockDialog();
                }
            }
        } else if (dayEntity.currentStatus == 4) {
            openRedPacketBox();
        }
    }

    //明细
    private void onDetailClick(View view) {
        loadDetail();
    }

    /**
     * Both previous and next call switchNextTask, so each tap shows the following task in tuiList.
     */
    private void onPrevClick(View view) {
        switchNextTask();
    }

    private void onNextClick(View view) {
        switchNextTask();
    }

    //第一个任务——领取/去完成
    private void onFirstTaskClick(View view) {
        if (dayEntity != null) {
            EveryDayHongBaoFinishTaskEntity taskEntity = dayEntity.upTaskEx;
            if (taskEntity != null) {
                //完成状态
                if (taskEntity.doneStatus == 1) {
                    requestTaskBonus(taskEntity.type, false);
                } else if (taskEntity.doneStatus != 2) {
                    openTaskJump();
                }
            }
        }
    }

    //第二个任务——领取/去完成
    private void onSecondTaskClick(View view) {
        if (dayEntity != null) {
            EveryDayHongBaoFinishTaskEntity taskEntity = dayEntity.upTaskEx;
            if (taskEntity != null) {
                //完成状态
                if (taskEntity.doneStatus == 1) {
                    requestTaskBonus(taskEntity.type, false);
                } else if (taskEntity.doneStatus != 2) {
                    openTaskJump();
                }
            }
        }
    }


    private void onTutorialClick(View view) {
        ActivityNavigator.openNewLottery(activity);
    }

    //滚动视频
    private void scrollByOffset(int locationY) {
        binding.scrollView.fling(locationY - ScreenUtil.dpToPx(activity, 50));
        binding.scrollView.smoothScrollBy(0, locationY - ScreenUtil.dpToPx(activity, 50));
        pendingBottomScroll = true;
        binding.scrollView.setEnabled(false);
    }

    @SuppressLint("SetTextI18n")
    private void bindTopData() {
        if (dayEntity.upTaskVideo != null && dayEntity.upTaskVideo.upTaskVideoList != null && dayEntity.upTaskVideo.upTaskVideoList.size() > 0) {
            videoList.clear();
            videoList.addAll(dayEntity.upTaskVideo.upTaskVideoList);
            videoAdapter.setData(videoList);
            if (dayEntity.upTaskVideo.currentUpTasks != null) {
                // After opening a packet, the video list returns to position 0. Otherwise it jumps
                // only when videoId is above 4: videoId 7 scrolls to position 6, and videoId 3
                // leaves the list where it is.
                if (needScrollTop) {
                    LinearLayoutManager manager = (LinearLayoutManager) binding.videoRecyclerView.getLayoutManager();
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(0, 0);
                    }
                } else {
                    if (dayEntity.upTaskVideo.currentUpTasks.videoId > 4) {
                        Logger.error("打印当前红包位置", "---" + dayEntity.upTaskVideo.currentUpTasks.videoId);
                        int index = dayEntity.upTaskVideo.currentUpTasks.videoId - 1;
                        LinearLayoutManager manager = (LinearLayoutManager) binding.videoRecyclerView.getLayoutManager();
                        if (manager != null) {
                            manager.scrollToPositionWithOffset(index, 0);
                        }
                    }
                }
            }
        }
        if (dayEntity.upTaskMore != null && dayEntity.upTaskMore.upTaskMoreList != null && dayEntity.upTaskMore.upTaskMoreList.size() > 0) {
            taskList.clear();
            taskList.addAll(dayEntity.upTaskMore.upTaskMoreList);
            // When several entries have type 3, the last one wins as currentConfig. Odd positions
            // get viewType 1, e.g. positions 1 and 3 of a four-item list, and the other entries
            // keep their own viewType.
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).type == 3) {
                    currentConfig = taskList.get(i);
                }
                if (i % 2 != 0) {
                    taskList.get(i).viewType = 1;
                }
            }
            taskAdapter.setData(taskList);
        }
        // At least two packets are needed. With three or more, entries 0, 1 and 2 fill the left,
        // middle and right slots, and any beyond index 2 are ignored. With exactly two, the left
        // slot is INVISIBLE, which keeps its space, and entries 0 and 1 fill the middle and right.
        if (dayEntity.redPackageVOS != null && dayEntity.redPackageVOS.size() > 1) {
            topList.clear();
            topList.addAll(dayEntity.redPackageVOS);
            if (topList.size() > 2) {
                binding.leftPacketLayout.setVisibility(View.VISIBLE);
                // Blank tips keep the previous text, while the amounts are always rewritten.
                if (StringUtil.isNotBlank(topList.get(0).tips)) {
                    binding.leftTipsText.setText(topList.get(0).tips);
                }
                binding.leftMoneyText.setText(String.format("¥%s", StringUtil.formatFloatGrouped(topList.get(0).receiveMoney, 2)));
                if (StringUtil.isNotBlank(topList.get(1).tips)) {
                    binding.middleTipsText.setText(topList.get(1).tips);
                }
                binding.middleMoneyText.setText(String.format("¥%s", StringUtil.formatFloatGrouped(topList.get(1).receiveMoney, 2)));
                binding.initialMoneyText.setText(String.format("原%s元", topList.get(1).initialMoney));
                binding.middleUpMoneyText.setText(StringUtil.formatFloatGrouped(topList.get(1).upMoney, 2));
                if (StringUtil.isNotBlank(topList.get(2).tips)) {
                    binding.rightTipsText.setText(topList.get(2).tips);
                }
            } else {
                binding.leftPacketLayout.setVisibility(View.INVISIBLE);
                if (StringUtil.isNotBlank(topList.get(0).tips)) {
                    binding.middleTipsText.setText(topList.get(0).tips);
                }
                binding.middleMoneyText.setText(String.format("¥%s", StringUtil.formatFloatGrouped(topList.get(0).receiveMoney, 2)));
                binding.initialMoneyText.setText(String.format("原%s元", topList.get(0).initialMoney));
                binding.middleUpMoneyText.setText("" + StringUtil.formatFloatGrouped(topList.get(0).upMoney, 2));
                if (StringUtil.isNotBlank(topList.get(1).tips)) {
                    binding.rightTipsText.setText(topList.get(1).tips);
                }
            }
        }
        if (StringUtil.isNotBlank(dayEntity.faceUrl)) {
            ImageLoader2.load(binding.avatarImage, Uri.parse(dayEntity.faceUrl));
        }
        // These texts are always rewritten, and the task upgrade amount shows with precision 1
        // instead of the 2 used above.
        binding.redCountText.setText("已领" + dayEntity.redCount + "天红包");
        binding.redSumText.setText("总额" + StringUtil.formatFloatGrouped(dayEntity.redSumMoney, 2) + "元");
        if (dayEntity.upTaskEx != null) {
            binding.taskUpMoneyText.setText(StringUtil.formatFloatGrouped(dayEntity.upTaskEx.upMoney, 1));
        }
        // Only old users see the old-user layout; newUser is taken fresh from each load.
        if (dayEntity.newUser) {
            binding.oldUserLayout.setVisibility(View.GONE);
        } else {
            binding.oldUserLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindTaskState() {
        if (dayEntity != null && dayEntity.upTaskEx != null && dayEntity.upTaskEx.ex != null) {
            //已经完成任务
            if (dayEntity.currentStatus != -1 && dayEntity.currentStatus != 1) {
                AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_task_finish");
            }
            binding.upLabelText.setText("已增加 ");
            binding.taskUndoneLayout.setVisibility(View.GONE);

            binding.firstRewardDoneText.setVisibility(View.VISIBLE);
            // The credited amount is reward plus newReward, e.g. 0.3 and 0.2 show as 0.5 formatted
            // with precision 2; both cards show the same text.
            binding.firstRewardDoneText.setText(String.format("任务奖励%s元已入账", StringUtil.formatFloatGrouped(dayEntity.upTaskEx.ex.reward + dayEntity.upTaskEx.ex.newReward, 2)));
            binding.secondRewardDoneText.setVisibility(View.VISIBLE);
            binding.secondRewardDoneText.setText(String.format("任务奖励%s元已入账", StringUtil.formatFloatGrouped(dayEntity.upTaskEx.ex.reward + dayEntity.upTaskEx.ex.newReward, 2)));
            binding.firstTaskRewardText.setVisibility(View.GONE);
            binding.secondTaskRewardText.setVisibility(View.GONE);
            binding.firstAdditionLayout.setVisibility(View.GONE);
            binding.secondAdditionLayout.setVisibility(View.GONE);
            binding.firstSwitchView.setVisibility(View.INVISIBLE);
            binding.secondSwitchView.setVisibility(View.INVISIBLE);

            binding.countLayout.setVisibility(View.GONE);
            binding.countUnitText.setText("已完成");
            binding.firstTaskButton.setSelected(true);
            binding.secondTaskButton.setSelected(true);
            binding.firstTaskButton.setText("已完成");
            binding.secondTaskButton.setText("已完成");

            TaskFinishDataEntity ex = dayEntity.upTaskEx.ex;
            if (StringUtil.isNotBlank(ex.logo)) {
                ImageLoader2.load(binding.firstTaskLogo, Uri.parse(ex.logo));
                ImageLoader2.load(binding.secondTaskLogo, Uri.parse(ex.logo));
            }
            if (StringUtil.isNotBlank(ex.title)) {
                binding.firstTaskTitle.setText(ex.title);
                binding.secondTaskTitle.setText(ex.title);
            }
            if (StringUtil.isNotBlank(ex.adStepName)) {
                binding.firstTaskComment.setText(ex.adStepName);
                binding.secondTaskComment.setText(ex.adStepName);
            }
        } else {
            //未完成任务
            binding.upLabelText.setText("提升 ");
            binding.firstRewardDoneText.setVisibility(View.GONE);
            binding.taskUndoneLayout.setVisibility(View.VISIBLE);

            binding.secondRewardDoneText.setVisibility(View.GONE);
            binding.firstTaskRewardText.setVisibility(View.VISIBLE);
            binding.secondTaskRewardText.setVisibility(View.VISIBLE);
            binding.firstSwitchView.setVisibility(View.VISIBLE);
            binding.secondSwitchView.setVisibility(View.VISIBLE);

            binding.countLayout.setVisibility(View.VISIBLE);
            binding.countUnitText.setText("次");
            binding.firstTaskButton.setSelected(false);
            binding.secondTaskButton.setSelected(false);
            binding.firstTaskButton.setText("去完成");
            binding.secondTaskButton.setText("去完成");
            // Returning from a task jump skips one reload so the cards keep the task the user left
            // from; any other load fetches tuiList again.
            if (!taskJumpPending) {
                loadTaskTui();
            } else {
                taskJumpPending = false;
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void refreshLockState(boolean newUser) {
        binding.watchVideoTipText.setText(String.format("去看%d个视频 解锁今日红包", dayEntity.watchVideoCount));
        // Only the locked statuses -1 and 1 use the counter; every other status shows the step as
        // done.
        if (dayEntity.currentStatus == -1 || dayEntity.currentStatus == 1) {
            int oepnRedPacketWatchVideo = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0);
            if (oepnRedPacketWatchVideo >= dayEntity.watchVideoCount) {
                binding.watchProgressText.setVisibility(View.GONE);
                binding.watchUnitText.setText("已完成");
                if (newUser) {
                    requestOpenLock();
                }
            } else {
                binding.watchProgressText.setVisibility(View.VISIBLE);
                binding.watchProgressText.setText(String.format("%d/%d", YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0), dayEntity.watchVideoCount));
                binding.watchUnitText.setText("次");
            }
        } else {
            binding.watchProgressText.setVisibility(View.GONE);
            binding.watchUnitText.setText("已完成");
        }
    }

    /**
     * The action first sends users without a finished unlock task to the video area and its bottom
     * guide. Users with a finished task get a video: the current packet when its status is 0, else
     * the config video when not done, else a toast. Cancel opens the hint dialog.
     */
    public void showUnlockDialog() {
        if (dayEntity == null) {
            return;
        }
        if (unlockDialog == null) {
            unlockDialog = new EveryDayHongBaoDialog(activity, dayEntity, new ActionListener() {
                @Override
                public void onAction() {
                    if (dayEntity.upTaskEx == null || dayEntity.upTaskEx.ex == null) {
                        int[] videoLocation = GuideManager.getInstance().getLocation(binding.videoLayout);
                        // From the top, it scrolls to the video area. Otherwise the guide shows in
                        // place only when the position check holds and the page is scrolled more
                        // than 200 px; every other case scrolls again first.
                        if (binding.scrollView.getScrollY() == 0) {
                            //当前在顶部
                            scrollByOffset(videoLocation[1]);
                        } else {
                            //已滚动到视频红包位置
                            if (videoScrollY - binding.scrollView.getScrollY() == videoLocation[1]) {
                                if (binding.scrollView.getScrollY() > 200) {
                                    showBottomGuide();
                                } else {
                                    scrollByOffset(videoLocation[1]);
                                }
                            } else {
                                scrollByOffset(videoLocation[1]);
                            }
                        }
                    } else {
                        //当前视频红包未领取时看当前视频，否则看任意视频
                        if (dayEntity.upTaskVideo != null && dayEntity.upTaskVideo.currentUpTasks != null && dayEntity.upTaskVideo.currentUpTasks.status == 0) {
                            showWatchVideoDialog();
                        } else if (currentConfig != null) {
                            if (currentConfig.doneStatus != 2) {
                                showWatchVideoDialog();
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity, "去底部更多看看还有没有未完成的吧～");
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(activity, "去底部更多看看还有没有未完成的吧～");
                        }
                    }
                }

                @Override
                public void onCancelAction() {
                    showHintDialog();
                }
            });
        }

        if (!activity.isFinishing() && !unlockDialog.isShowing()) {
            unlockDialog.show();
        }
        unlockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unlockDialog = null;
            }
        });
    }

    /**
     * Cancel plays the big-packet ad, whose completion raises the receive counter and claims the
     * packet.
     */
    public void showHintDialog() {
        if (dayEntity != null && hintDialog == null) {
            hintDialog = new EveryDayHongBaoRewardDialog(activity, dayEntity, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    //新用户去看视频
                    RewardVideoAdManager.getInstance().showBigRedPacketAd(activity);
                }
            });
        }
        if (!activity.isFinishing() && !hintDialog.isShowing()) {
            hintDialog.show();
        }
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hintDialog = null;
            }
        });
    }

    /**
     * Cancel picks the video at tap time: the small-packet ad while the current packet's status is
     * 0, otherwise the daily ad. Their completions claim the type-1 or type-3 bonus.
     */
    public void showWatchVideoDialog() {
        if (watchVideoDialog == null) {
            watchVideoDialog = new EveryDayHongBaoConfirmDialog(activity, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    if (dayEntity != null && dayEntity.upTaskVideo != null && dayEntity.upTaskVideo.currentUpTasks != null && dayEntity.upTaskVideo.currentUpTasks.status == 0) {
                        //观看当前视频
                        RewardVideoAdManager.getInstance().showSmallRedPacketAd(activity);
                    } else {
                        //观看任意视频
                        RewardVideoAdManager.getInstance().showDailyRedPacketAd(activity);
                    }
                }
            });
        }
        if (!activity.isFinishing() && !watchVideoDialog.isShowing()) {
            watchVideoDialog.show();
        }
        watchVideoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                watchVideoDialog = null;
            }
        });
    }

    //请求明细
    public void loadDetail() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RGEveryDetailRequest(), new JsonResponseHandler(activity, EveryDetailResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                EveryDetailResult detailResult = (EveryDetailResult) result;
                if (detailResult != null) {
                    if (detailResult.success) {
                        EveryDayDetailEntity detailEntity = detailResult.data;
                        if (detailEntity != null) {
                            showDetailDialog(detailEntity);
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, detailResult.msg);
                    }
                }
            }
        });
    }

    //请求滚动播报
    public void loadGunList() {
        HttpHelper.sendRequest(new RGEveryGunRequest(), new JsonResponseHandler(activity, EveryDayHongBaoGunResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                EveryDayHongBaoGunResult gunResult = (EveryDayHongBaoGunResult) result;
                if (gunResult != null) {
                    if (gunResult.success) {
                        if (gunResult.data != null && gunResult.data.size() > 0) {
                            gunAdapter.setData(gunResult.data);
                            binding.gunView.startPolling();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, gunResult.msg);
                    }
                }
            }
        });
    }

    //领取任务提升奖励
    public void requestTaskBonus(int taskType, boolean auto) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new REverydayTaskTishengRequest(taskType), new JsonResponseHandler(activity, EveryDayHongTiShengResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                EveryDayHongTiShengResult tiShengResult = (EveryDayHongTiShengResult) result;
                if (tiShengResult != null) {
                    if (tiShengResult.success) {
                        EveryDayTiShengEntity tiShengEntity = tiShengResult.data;
                        if (tiShengEntity != null) {
                            boolean showBtn = false;
                            // showBtn holds when the config is already done, or when one more
                            // completion reaches standardNum. Example: doneNum 4 with standardNum
                            // 5 gives 5 >= 5, so true; doneNum 2 gives false. A null currentConfig
                            // gives false.
                            if (currentConfig != null) {
                                if (currentConfig.doneStatus != 2) {
                                    if (currentConfig.doneNum + 1 >= currentConfig.standardNum) {
                                        showBtn = true;
                                    }
                                } else {
                                    showBtn = true;
                                }
                            }
                            showUpgradeDialog(tiShengEntity, showBtn, auto);
                            onRefresh();
                            // Returning here skips the failure toast below.
                            return;
                        }
                    }
                    ToastUtil2.showNonEmptyMessage(activity, tiShengResult.msg);
                }
            }
        });
    }

    //红包任务
    public void handleTaskVideo() {
        if (dayEntity != null && dayEntity.upTaskVideo != null && dayEntity.upTaskVideo.currentUpTasks != null) {
            if (dayEntity.upTaskVideo.currentUpTasks.status == 0) {
                //观看本次
                RewardVideoAdManager.getInstance().showSmallRedPacketAd(activity);
            } else {
                playTaskVideo();
            }
        } else {
            playTaskVideo();
        }
    }

    //去跳转
    public void openTaskJump() {
        if (currentTask != null) {
            taskJumpPending = true;
            ActivityNavigator.handleJumpData(activity, currentTask.jumpData, "");
        }
    }


    @Override
    public void onRefresh() {
        taskIndex = 0;
        loadingCount = 1;
        loadEveryDayData(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        videoList = new ArrayList<>();
        taskList = new ArrayList<>();
        topList = new ArrayList<>();
        // The posted runnables run after layout, so the captured positions are real. Each is
        // posted only while its value is still 0, so later runs keep the first capture.
        if (lockScrollY == 0) {
            binding.lockLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] lockLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                    lockScrollY = lockLocation[1];
                }
            });
        }
        if (taskScrollY == 0) {
            binding.lockLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] taskLocation = GuideManager.getInstance().getLocation(binding.lockLayout);
                    taskScrollY = taskLocation[1];
                }
            });
        }
        if (videoScrollY == 0) {
            binding.videoLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] videoLocation = GuideManager.getInstance().getLocation(binding.videoLayout);
                    videoScrollY = videoLocation[1];
                }
            });
        }

        // Sizes come from navBarHeight by integer arithmetic. Example: with 1080 the header image
        // gets 140*1080/375 = 403 (from 403.2) and the buttons 62*1080/375 = 178.
        ScreenUtil.setViewSize(activity, binding.headerImage, navBarHeight, 140 * navBarHeight / 375);
        ScreenUtil.setViewSize(activity, binding.headerLayout, navBarHeight, 80 * navBarHeight / 375);

        ScreenUtil.setViewSize(activity, binding.openButton, navBarHeight, 62 * navBarHeight / 375);

        ScreenUtil.setViewSize(activity, binding.receiveButton, navBarHeight, 62 * navBarHeight / 375);

        // The packet area keeps a 240:322 ratio on navBarHeight minus 135 dp. Example: 675 gives
        // 675*322/240 = 905.
        ScreenUtil.setViewSize(activity, binding.packetLayout, navBarHeight - ScreenUtil.dpToPx(activity, 135), (navBarHeight - ScreenUtil.dpToPx(activity, 135)) * 322 / 240);

        swipeRefreshLayout = binding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        TaskDialogHelper.getInstance().setBoldStrike(binding.initialMoneyText);

        gunAdapter = new GunAdapter(activity);
        binding.gunView.setAdapter(gunAdapter);
        binding.gunView.setNestedScrollingEnabled(false);

        videoAdapter = new HongBaoTuiAdapter(activity, new PositionCallback() {
            @Override
            public void onPositionSelected(Object item, int tag) {
                EveryDayHongBaoHengEntity configEntity = (EveryDayHongBaoHengEntity) item;
                // Tag -1 only marks the current packet's status as 0 on the local entity, so the
                // dialogs and handleTaskVideo choose the small-packet ad; no request is sent.
                if (tag == -1) {
                    if (dayEntity != null && dayEntity.upTaskVideo != null && dayEntity.upTaskVideo.currentUpTasks != null) {
                        dayEntity.upTaskVideo.currentUpTasks.status = 0;
                    }
                } else {
                    // Statuses -1 and -2 are not yet claimable and 2 is already claimed, so both
                    // only toast. Status 0 plays the small-packet ad, whose completion claims the
                    // type-1 bonus; other statuses do nothing.
                    switch (configEntity.status) {
                        case -1:
                        case -2:
                            ToastUtil2.showNonEmptyMessage(activity, "该红包还没到领取时间哦～");
                            break;
                        case 2:
                            ToastUtil2.showNonEmptyMessage(activity, "该红包已领取啦～");
                            break;
                        case 0:
                            RewardVideoAdManager.getInstance().showSmallRedPacketAd(activity);
                            break;
                    }
                }
            }
        });
        binding.videoRecyclerView.setAdapter(videoAdapter);
        binding.videoRecyclerView.setNestedScrollingEnabled(false);

        taskAdapter = new TaskConfigAdapter(activity, new PositionCallback() {
            @Override
            public void onPositionSelected(Object item, int tag) {
                EveryDayHongBaoConfigEntity entity = (EveryDayHongBaoConfigEntity) item;
                if (entity != null) {
                    // doneStatus 0 starts the task: type 3 plays the daily ad and other types
                    // follow jumpData. Status 1 claims the bonus, and status 2 only toasts.
                    if (entity.doneStatus == 0) {
                        if (entity.type == 3) {
                            RewardVideoAdManager.getInstance().showDailyRedPacketAd(activity);
                        } else {
                            ActivityNavigator.handleJumpData(activity, entity.jumpData, "");
                        }
                    } else if (entity.doneStatus == 1) {
                        //去领取
                        requestTaskBonus(entity.type, false);
                    } else if (entity.doneStatus == 2) {
                        //已领取
                        ToastUtil2.showShort(activity, "您已经领取过了");
                    }
                }
            }
        });
        binding.taskRecyclerView.setAdapter(taskAdapter);
        binding.taskRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ImmersionBar.with(activity).reset()
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("每日红包onResume", "每日红包onResume调用");
        Logger.error("每日红包onResume", "每日红包onResume调用+tag==" + TabsActivity.selectedTabIndex);
        // Reloads on return only when tab index 2 is selected and the fragment has been stopped
        // before.
        if (TabsActivity.selectedTabIndex == 2 && resumeRefresh) {
            loadEveryDayData(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumeRefresh = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
        initListeners();
        ready = true;
        onRefresh();
    }

    //拆红包——解锁
    public void requestOpenLock() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new REverydayOpenLockRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                BaseResult baseResult = result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (dayEntity != null && dayEntity.badUser) {
                            AnalyticsHelper.reportDailyOnce(activity, "um_everyday_hongbao_jiesuo_task_finish");
                        }
                        YdApplication.getInstance().saveInt("sp_key_everyday_hongbao_open_lock_hongbao", 0);
                        onRefresh();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, baseResult.msg);
                    }
                }
            }
        });
    }


    /**
     * Binds one task to both cards. With a positive addition, the shown reward includes it: reward
     * 1.0 and addition 0.5 show as 1.5 at precision 2. Otherwise the reward field is shown as it
     * is. Requires step to be non-null.
     */
    public void bindTask(TaskTuiListEntity configEntity) {
        currentTask = configEntity;
        if (configEntity.step.addition > 0) {
            binding.firstAdditionLayout.setVisibility(View.VISIBLE);
            binding.firstTaskRewardText.setText(String.format("任务奖励%s元", StringUtil.formatFloatGrouped(currentTask.step.reward + currentTask.step.addition, 2)));
            binding.firstAdditionText.setText(String.format("奖励卡已加%s", StringUtil.formatFloatGrouped(currentTask.step.addition, 2)));
            binding.secondAdditionLayout.setVisibility(View.VISIBLE);
            binding.secondTaskRewardText.setText(String.format("任务奖励%s元", StringUtil.formatFloatGrouped(currentTask.step.reward + currentTask.step.addition, 2)));
            binding.secondAdditionText.setText(String.format("奖励卡已加%s", StringUtil.formatFloatGrouped(currentTask.step.addition, 2)));
        } else {
            binding.firstAdditionLayout.setVisibility(View.GONE);
            binding.secondAdditionLayout.setVisibility(View.GONE);
            binding.firstTaskRewardText.setText(String.format("任务奖励%s元", currentTask.step.reward));
            binding.secondTaskRewardText.setText(String.format("任务奖励%s元", currentTask.step.reward));
        }
        // Blank logo, title or comment keeps the previous task's value on the cards.
        if (StringUtil.isNotBlank(currentTask.logo)) {
            ImageLoader2.load(binding.firstTaskLogo, Uri.parse(currentTask.logo));
            ImageLoader2.load(binding.secondTaskLogo, Uri.parse(currentTask.logo));
        }
        if (StringUtil.isNotBlank(currentTask.title)) {
            binding.firstTaskTitle.setText(currentTask.title);
            binding.secondTaskTitle.setText(currentTask.title);
        }
        if (StringUtil.isNotBlank(currentTask.step.comment)) {
            binding.firstTaskComment.setText(currentTask.step.comment);
            binding.secondTaskComment.setText(currentTask.step.comment);
        }
    }

    public void showLockGuide() {
        if (dayEntity == null) {
            return;
        }
        // The lock guide's step plays the open-packet ad, whose completion adds to the unlock
        // counter; guideHelper holds the overlay only while it is shown.
        GuideManager.getInstance().showVideoGuide(activity, dayEntity, binding.withdrawView, binding.lockLayout, binding.videoUnlockLayout, new GuideListener() {
            @Override
            public void onGuideShow(Controller helper) {
                guideHelper = helper;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
            }

            @Override
            public void onGuideStep(int step) {
                RewardVideoAdManager.getInstance().showOpenRedPacketAd(activity);
            }
        });
    }

    //提示引导点击第一个任务去完成
    public void showTaskGuide() {
        if (dayEntity == null) {
            return;
        }
        binding.scrollView.fling(0);
        binding.scrollView.smoothScrollTo(0, 0);
        GuideManager.getInstance().showHongBaoGuide(activity, dayEntity.currentReceiveMoney, binding.lockLayout, binding.taskUnlockLayout, binding.firstSwitchView, binding.firstTaskLayout, new GuideListener() {
            @Override
            public void onGuideShow(Controller helper) {
                guideHelper = helper;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
            }

            @Override
            public void onGuideStep(int step) {
                if (step == 2) {
                    switchNextTask();
                } else if (step == 3) {
                    openTaskJump();
                }
            }
        });
    }

    /**
     * Needs both the entity and a non-empty tuiList. Steps 2 and 3 change or open the task, and
     * step 4 plays the packet video through handleTaskVideo.
     */
    public void showFlingGuide() {
        if (dayEntity == null || tuiList == null || tuiList.size() <= 0) {
            return;
        }
        GuideManager.getInstance().showHongBaoTaskGuide(activity, dayEntity, binding.taskGuideLayout, binding.lockLayout, taskIndex, tuiList, videoList, new GuideListener() {
            @Override
            public void onGuideShow(Controller helper) {
                guideHelper = helper;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
            }

            @Override
            public void onGuideStep(int step) {
                if (step == 2) {
                    switchNextTask();
                } else if (step == 3) {
                    openTaskJump();
                } else if (step == 4) {
                    handleTaskVideo();
                }
            }
        });
    }

    //开启红包依次翻转
    public void showSwipeGuide() {
        if (tuiList == null || tuiList.size() <= 0) {
            loadTaskTui();
            return;
        }
        GuideManager.getInstance().showTorrowOpenGuide(activity, binding.taskGuideLayout, binding.lockLayout, binding.videoRecyclerView, binding.secondSwitchView, binding.secondTaskLayout, new GuideListener() {
            @Override
            public void onGuideShow(Controller helper) {
                guideHelper = helper;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
            }

            @Override
            public void onGuideStep(int step) {
                if (step == 2) {
                    switchNextTask();
                } else if (step == 3) {
                    openTaskJump();
                } else if (step == 4) {
                    handleTaskVideo();
                }
            }
        });
    }

    /**
     * Guides to the more-tasks area. Step 2 switches the task, and step 3 opens it.
     */
    public void showBottomGuide() {
        if (dayEntity == null || tuiList == null || tuiList.size() <= 0) {
            return;
        }
        GuideManager.getInstance().showHuanyihuanGuide(activity, dayEntity, binding.moreTaskLayout, taskIndex, tuiList, new GuideListener() {
            @Override
            public void onGuideShow(Controller helper) {
                guideHelper = helper;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
            }

            @Override
            public void onGuideStep(int step) {
                if (step == 2) {
                    switchNextTask();
                } else if (step == 3) {
                    openTaskJump();
                }
            }
        });
    }
}
