/*
 * Shows the detail screen for one multi-step task, whose integer id comes from the launching
 * intent. Once permissions are granted, onRefresh checks the user on the server and then calls
 * loadTaskDetail. That fills the header, and after the channel check it calls loadSteps, which
 * picks today's step and branches through checkCpaStatus into loadScreenshotItems,
 * loadDownloadItems or loadAnswerStep according to adType. Each loader writes into
 * steps.get(currentStepIndex), hands the list to stepAdapter and rebuilds the floating-window
 * data, while refreshTaskView and updateTabSelection derive the button text and the highlighted
 * tab from task.showStatus, adType and the downloader state. Answers come back from the adapter
 * through submitAnswer, and checkPackageInstalled reports play time and sets cpaRefresh, which
 * onResume turns into the reward dialogs through loadTicketData.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.popupwindow.ActionPopup;
import com.belnelin.huluz.adapter.task.TaskUploadStepAdapter3;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.ReceiveTaskEntity;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.manager.PermissionHelper.PermissionCallback;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.request.answer.RGetTaskAnswerContentRequset;
import com.belnelin.huluz.http.request.answer.RGetTaskAnswerStepRequset;
import com.belnelin.huluz.http.request.task.RGetTaskTypeMoreRequset;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.huluz.http.result.task.TaskTypeMoreRsesult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the swipe-refresh listener, so a pull-down runs onRefresh exactly like the first load,
 * and as the step adapter's listener, which delivers submitAnswer and onFocusChangeEdit.
 */
public class DetailTypeMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter3.OnStepActionListener {
    /**
     * Ad type of today's step, copied in loadSteps from stepAdType. The tab and button logic
     * treats 1 as a screenshot upload, 5 as a trial play and 6 as an answer step. It stays 0 until
     * loadSteps finds a step with thisToday == 1, and with 0 none of the adType branches in
     * updateTabLabels match.
     */
    public int adType;
    /**
     * Index used for every lookup in steps, task.adSteps and taskUploadStepEntityList. It stays 0
     * unless loadSteps finds today's step, so all three lists must hold at least one element
     * before any callback indexes them.
     */
    public int currentStepIndex;
    public TaskEntity task;
    /**
     * After loadSteps this is the very list object in task.adSteps, so writes through either name
     * are seen by both. It is null before the first loadSteps.
     */
    public List<TaskUploadStepEntity> steps;
    /**
     * Set only in loadSteps' price callback, that is, only for a step whose status is -2 or 3. It
     * is sent with answers in submitAnswer3 and with play-time reports in checkPackageInstalled.
     */
    public int currentStepId;
    private TaskUploadStepAdapter3 stepAdapter;
    private ActionPopup morePopup;

    private CustomRecyclerView recyclerView;
    private NestedScrollView scrollView;
    private LinearLayout headerLayout;
    private ImageView headerImage;
    /**
     * Scroll offset in pixels at which the title bar stops fading and switches to its solid style;
     * set in initViews to the status-bar height plus 30 dp.
     */
    private int scrollThreshold;
    /**
     * True once the solid title style has been applied, so scrolling further down does not
     * reinitialise the status bar on every scroll event.
     */
    private boolean titleDark;
    /**
     * Copied from task.stepDone in loadTaskDetail; when true, updateTabSelection highlights only
     * tabD.
     */
    private boolean taskStepDone;
    /**
     * Question data from loadAnswerStep. buildSuspensionData reads this field, not the step's own
     * entity.
     */
    private TaskAnswerEntity stepAnswer;
    /**
     * Result of the last submitted answer from submitAnswer3, passed on to showAnswerStep.
     */
    private TaskAnswerEntity taskAnswer;
    /**
     * When true, the onFinish of the answer request leaves the loading indicator up for the
     * follow-up loads; the follow-up answerActionListener path hides it later.
     */
    private boolean answerStepDone;
    private boolean giveUpShowing;
    /**
     * Set when a play-time report succeeds but returns a value other than 1; onResume then asks
     * requestTaskTime for a trial step whose status is 3.
     */
    private boolean cpaPending;
    /**
     * Set when a play-time report returns 1. onResume consumes it once and, for a trial step,
     * shows loading and starts loadTicketData.
     */
    private boolean cpaRefresh;
    /**
     * Set to true for screenshot steps (adType 1). This suppresses both the toasts and the time
     * reporting in checkPackageInstalled.
     */
    private boolean inTimeWindow;
    /**
     * Once true, checkPackageInstalled returns at its first line. It is set by a report result of
     * 1 or by error code 90001.
     */
    private boolean cpaFinished;
    private int taskId, refreshState;
    boolean ticketAvailable, rewardFlag;
    /**
     * notStarted is true for trial or answer steps whose status is not 3, and it blocks time
     * reporting. toastShown makes the two play-reminder toasts alternate instead of repeating.
     * forgetGuideDone lets onBackPressed finish after the leave guide. guideShown limits showGuide
     * to one run per activity instance.
     */
    private boolean notStarted, toastShown, forgetGuideDone, guideShown;
    /**
     * Follow-up task passed to the ticket dialogs. loadTicketData sets it to a random entry, or to
     * null when the list is empty.
     */
    TaskEntity selectedTask;
    private TextView titleLabel, labelText, tabA, tabB, tabC, tabD;

    /**
     * Each tap first undims the window, dismisses the popup and clears morePopup, so the next tap
     * on the title's right view builds a fresh popup in showMorePopup.
     */
    private View.OnClickListener popupClickListener = (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            morePopup.dimActivity(mActivity, 1.0F);
            morePopup.dismiss();
            morePopup = null;
            titleView.rotateArrow(false);
            switch (v.getId()) {
                case R.id.view_popup_menu_play: // 教程视频
                    // The video link is looked up by task.aimType. showMorePopup passes !hasVideo
                    // to ActionPopup, computed from the same lookup.
                    ActivityNavigator.openAnswerWeb(mActivity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.view_popup_menu_give_up: // 放弃任务
                    // The flag is raised before the dialog is built and lowered after show
                    // returns, so it covers only this click handler.
                    if (!giveUpShowing) {
                        giveUpShowing = true;
                        ConfirmDialog3 confirmDialog = new ConfirmDialog3(mActivity, new ReadyListener() {
                            @Override
                            public void onReady() {
                                // Confirming the dialog calls requestForgetTask with this screen's
                                // taskId. onClick is left empty, so dismissing the dialog any
                                // other way does nothing.
                                requestForgetTask(taskId);
                            }

                            @Override
                            public void onClick() {
                            }
                        });
                        // A dialog is not shown on a finishing activity, because Android rejects
                        // windows attached to a finishing activity. The title and content are set
                        // after show().
                        if (!mActivity.isFinishing()) {
                            if (!confirmDialog.isShowing()) {
                                confirmDialog.show();
                                confirmDialog.setTitle("要狠心放弃吗？");
                                confirmDialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                            }
                        }
                        giveUpShowing = false;
                    }
                    break;
                case R.id.view_popup_menu_contact: // 联系客服
                    ActivityNavigator.openCustomerService(mActivity);
                    break;
            }
        }
    });

    /**
     * Shown from loadAnswerStep for answer steps (stepAdType 6 or 7) while the saved flag
     * "account_guide_answer" is false. The guide is anchored on recyclerView at currentStepIndex.
     */
    public void showAnswerGuide(TaskEntity task3, TaskAnswerEntity answer) {
        GuideManager.getInstance().showTaskStepGuide(mActivity, this.getClass().getName(), recyclerView, task3, answer, new GuideListener() {
            @Override
            public void onGuideNext() {
                // Saving the flag first stops loadAnswerStep from showing this guide again, even
                // if the following action fails.
                YdApplication.getInstance().saveBoolean("account_guide_answer", true);
                // Continuing from the guide behaves like tapping the action button when it is
                // visible. Otherwise the downloader acts directly, unless there is no task, the
                // downloader is in state 1 or showStatus is 2.
                if (actionText.getVisibility() == View.VISIBLE) {
                    actionText.performClick();
                } else {
                    if (task == null) {
                        return;
                    }
                    if (taskDownloader.getState() == 1) {
                        return;
                    }
                    if (task.showStatus == 2) {

                    } else {
                        refreshTaskView();
                        taskDownloader.handleAction();
                    }
                }
            }

            @Override
            public void onGuideStep(int step) {
            }

            @Override
            public void onGuideShow(Controller controller) {
                // Keeps the guide controller so the base activity can reach the guide that is on
                // screen.
                guideHelper = controller;
            }
        }, currentStepIndex);
    }

    /**
     * Given to stepAdapter in initViews. The adapter's request lifecycle drives the loading
     * indicator here: onComplete shows it, and onStart or onError hide it.
     */
    private TaskCallback answerActionListener = new TaskCallback() {
        @Override
        public void onStart() {
            hideLoading();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.show(mContext, msg);
            hideLoading();
        }

        // Reloads the detail, then the sign status, then today's cards for the current step.
        // taskUploadStepEntityList must already hold that step.
        @Override
        public void onData(String msg, String jsonObject) {
            Logger.error("刷新数据", "dddddd");
            loadTaskDetail();
            // Reward chain: the sign-status check leads to today's cards for the current stepId,
            // and those lead to the reward dialog. ticketAvailable, as set by onToggle or cleared
            // by onCancel, is what the dialog receives.
            TaskDialogHelper.getInstance().loadTodaySignStatus(mActivity, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    TaskDialogHelper.getInstance().loadCardToday(mActivity, taskUploadStepEntityList.get(currentStepIndex).stepId, new TicketListListener() {
                        @Override
                        public void onTicketsLoaded(boolean isSign, List<TicketEntity> cards, boolean want, CardTomorrowEntity today) {
                            hideLoading();
                            requestTaskRewardDialog(ticketAvailable, taskUploadStepEntityList.get(currentStepIndex), cards, today);
                        }
                    });
                }

                @Override
                public void onToggle(boolean ticketAvailable) {
                    DetailTypeMoreActivity.this.ticketAvailable = ticketAvailable;
                }

                @Override
                public void onCancel() {
                    ticketAvailable = false;
                }
            });
        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }
    };

    /**
     * Sends the answer only while the progress view is visible; otherwise it shows the finish
     * guide anchored on progressView with clicked = true. The result is handled by data.right and
     * data.stepDone. When the step is done, right -1 or 0 leads to showAnswerStep type 0 and right
     * 1 to type 2. When it is not done, -1 is treated like a finished step, 0 marks the chosen
     * answer as wrong, and 1 loads the next question.
     */
    private void submitAnswer3(String content, int idx, int stepType) {
        if (progressView.getVisibility() == View.VISIBLE) {
            // Refreshes the button state before the request, so the view reflects the current
            // downloader state while loading is shown.
            refreshTaskView();
            showLoading(mActivity);
            HttpHelper.sendRequest(new RGetTaskAnswerContentRequset(taskId, currentStepId, idx, stepType, content), new JsonResponseHandler(mActivity, TaskAnswerStepRsesult.class) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Loading stays up only when the step was completed, because loadTaskDetail
                    // and the dialog chain follow. For a wrong or next-question result it is
                    // hidden here.
                    if (!answerStepDone) {
                        hideLoading();
                    }
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    TaskAnswerStepRsesult rsesult = (TaskAnswerStepRsesult) result;
                    // With a null result nothing is shown. A failed or empty result shows the
                    // server's message.
                    if (rsesult == null || !rsesult.isSuccess() || rsesult.data == null) {
                        if (rsesult != null) {
                            ToastUtil2.show(mActivity, rsesult.msg);
                        }
                    } else {
                        taskAnswer = rsesult.data;
                        if (taskAnswer.stepDone) {
                            answerStepDone = true;
                            switch (rsesult.data.right) {
                                case -1:
                                case 0:
                                    loadTaskDetail();
                                    // With more than one answer step the dialog flow starts at
                                    // once. With a single step the card price for step type 1 is
                                    // loaded first, and showAnswerStep runs from its callback.
                                    if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                        showAnswerStep(taskAnswer, 0);
                                    } else {
                                        TaskDialogHelper.getInstance().loadCardPrice(mActivity, 1, new ProgressListener() {
                                            @Override
                                            public void onProgressChanged(boolean progress, float money) {
                                                showAnswerStep(taskAnswer, 0);
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                                    loadTaskDetail();
                                    if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                        showAnswerStep(taskAnswer, 2);
                                    } else {
                                        TaskDialogHelper.getInstance().loadCardPrice(mActivity, 1, new ProgressListener() {
                                            @Override
                                            public void onProgressChanged(boolean progress, float money) {
                                                showAnswerStep(taskAnswer, 2);
                                            }
                                        });
                                    }
                                    break;
                            }
                        } else {
                            // Cleared for every unfinished result, then raised again only for
                            // right == -1, which follows the finished path.
                            answerStepDone = false;
                            switch (rsesult.data.right) {
                                case -1:
                                    answerStepDone = true;
                                    loadTaskDetail();
                                    if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                        showAnswerStep(taskAnswer, 0);
                                    } else {
                                        TaskDialogHelper.getInstance().loadCardPrice(mActivity, 1, new ProgressListener() {
                                            @Override
                                            public void onProgressChanged(boolean progress, float money) {
                                                showAnswerStep(taskAnswer, 0);
                                            }
                                        });
                                    }
                                    break;
                                case 0:
                                    // Writes the chosen text and the error mark into the step's
                                    // answer entity so the adapter can redraw it. A missing entity
                                    // or index is caught here, and the list is then not redrawn.
                                    try {
                                        steps.get(currentStepIndex).taskAnswerEntity.isClickName = content;
                                        steps.get(currentStepIndex).taskAnswerEntity.isError = true;
                                        stepAdapter.replaceAll(steps);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    // finished = false makes loadAnswerStep refresh the views
                                    // without opening any guide.
                                    loadAnswerStep(steps.get(currentStepIndex), false);
                                    break;
                            }
                        }
                    }
                }
            });
        } else {
            showFinishGuide(true);
        }
    }

    /**
     * Called once from onCreate after initViews, so the views exist before any data arrives.
     * Granting runs the first onRefresh; denying closes the screen.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                onRefresh();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * Points steps at the same list object as task.adSteps and copies it into taskUploadStepEntityList. Later
     * index lookups through currentStepIndex go to both lists. An empty or null adSteps leaves
     * both lists and the screen as they were.
     */
    private void loadSteps() {
        // The downloader gets the newest task even when no steps follow.
        taskDownloader.setTask(task);
        if (task.adSteps != null) {
            if (task.adSteps.size() > 0) {
                taskUploadStepEntityList.clear();
                taskUploadStepEntityList.addAll(task.adSteps);
                steps = task.adSteps;
                // The first step with thisToday == 1 wins. If none matches, currentStepIndex and
                // adType keep their previous values, and the tab labels are not updated.
                for (int i = 0; i < steps.size(); i++) {
                    if (steps.get(i).thisToday == 1) {
                        currentStepIndex = i;
                        adType = steps.get(i).stepAdType;
                        updateTabLabels();
                        break;
                    }
                }
                // Only statuses -2 and 3 go on to the price load and startStep. Any other status
                // calls checkCpaStatus with a null step and finished = false; that branch only
                // sets viewType, so the null is never dereferenced there.
                switch (steps.get(currentStepIndex).status) {
                    case -2:
                    case 3:
                        break;
                    default:
                        checkCpaStatus(null, false);
                        return;
                }
                // The card price is stored on the step before startStep, and currentStepId is
                // updated only on this path. For example, with steps at statuses 2 and 3 and
                // today's index 1, only step 1 reaches startStep.
                TaskDialogHelper.getInstance().loadCardPrice(mActivity, steps.get(currentStepIndex).stepType, new ProgressListener() {
                    @Override
                    public void onProgressChanged(boolean progress, float money) {
                        steps.get(currentStepIndex).cardMoney = money;
                        currentStepId = steps.get(currentStepIndex).stepId;
                        startStep(steps.get(currentStepIndex));
                    }
                });
            }
        }
    }

    /**
     * The adType parameter here is a TaskAnswerEntity and shadows the int field. type is 0 or 2,
     * as chosen in submitAnswer3. With a null answer the index search is skipped, but the
     * finish-task load still runs and dereferences task.
     */
    private void showAnswerStep(TaskAnswerEntity adType, final int type) {
        if (adType != null) {
            for (int i = 0; i < adType.steps.size(); i++) {
                if (adType.steps.get(i).thisToday == 1) {
                    // stepIndex keeps its previous value when no step has thisToday == 1.
                    stepIndex = i;
                    Logger.error("打印当前步骤任务", "===" + stepIndex);
                    break;
                }
            }
        }
        // The answer, type and this activity go into AnswerTaskCallback, which receives the
        // finish-task list loaded for task.adId and task.aimType.
        TaskDialogHelper.getInstance().loadCpaFinishTasks(mActivity, new AnswerTaskCallback(this, adType, type), task.adId, task.aimType);
    }

    /**
     * A random after-task is picked for the dialogs. The sign status and the ticket dialog are
     * loaded from onTasksError, which the helper sends from onFinish after every outcome.
     */
    private void loadTicketData() {
        TaskDialogHelper.getInstance().loadCplAfterTasks(mActivity, new TaskListListener() {
            @Override
            public void onTasksLoaded(List<TaskEntity> tasks) {
                // Picks the index with StringUtil.randomInt(tasks.size()). The pick is kept in
                // selectedTask for the dialog opened later in onTasksError.
                selectedTask = tasks.get(StringUtil.randomInt(tasks.size()));
            }

            @Override
            public void onTasksEmpty() {
                selectedTask = null;
            }

            @Override
            public void onTasksError() {
                TaskDialogHelper.getInstance().loadTodaySignStatus(mActivity, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        TaskDialogHelper.getInstance().loadCardToday(mActivity, taskUploadStepEntityList.get(currentStepIndex).stepId,new TicketListListener() {
                            @Override
                            public void onTicketsLoaded(boolean isSign, List<TicketEntity> cards, boolean want, CardTomorrowEntity today) {
                                hideLoading();
                                // A missing "today" card counts as 0.0f, so the dialog always gets
                                // a number.
                                float todayMoney = today == null ? 0.0f : today.num;
                                // More than one step uses the upload-ticket dialog and a single
                                // step uses the reward-ticket dialog. With three steps, for
                                // example, showUploadTicketDialog is used.
                                if (task.adSteps != null && taskUploadStepEntityList.size() > 1) {
                                    showUploadTicketDialog(ticketAvailable, selectedTask, cards, today, currentStepIndex, todayMoney, taskUploadStepEntityList.get(currentStepIndex));
                                } else {
                                    showRewardTicketDialog(ticketAvailable, selectedTask, cards, today, currentStepIndex, todayMoney, taskUploadStepEntityList.get(currentStepIndex));
                                }
                            }
                        });
                    }

                    @Override
                    public void onToggle(boolean ticketAvailable) {
                        DetailTypeMoreActivity.this.ticketAvailable = ticketAvailable;
                    }

                    @Override
                    public void onCancel() {
                        ticketAvailable = false;
                    }
                });
            }
        });
    }

    /**
     * Called on refresh, after answers and after a completed play-time report. onResultReceived
     * fills the header from the new task, then onFinish runs the channel check. Its onToggle and
     * onCancel both end in loadSteps, while onConfirm only dismisses the loading dialog. A failed
     * request leaves task unchanged, so onFinish re-checks the previous task.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskTypeMoreRequset(taskId), new JsonResponseHandler(mActivity, TaskTypeMoreRsesult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed before the channel check, so a dialog opened by the check is not
                // hidden behind the loading indicator.
                dismissLoadingDialog();
                if (task != null) {
                    RequestHelper.checkTaskChannel(mActivity, task, new DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onToggle(boolean isOtherchannel) {
                            // Stores the channel choice on the task before loadSteps passes the
                            // task to the downloader.
                            task.isOtherchannel = isOtherchannel;
                            loadSteps();
                        }

                        @Override
                        public void onCancel() {

                            loadSteps();
                        }
                    });
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskTypeMoreRsesult rsesult = (TaskTypeMoreRsesult) result;
                if (rsesult == null || !rsesult.isSuccess() || rsesult.data == null) {
                    return;
                }
                task = rsesult.data;
                try {
                    // configPackage takes the package id of the newly loaded task.
                    configPackage = task.packageId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                titleView.setTitle(task.title);
                subtitleText.setText(task.subTitle);
				TaskDialogHelper.getInstance().setDinTypeface(mActivity,moneyText);
                // When the formatted income is longer than six characters and has a decimal point,
                // everything from the last point on is cut. For example, "12345.67" (8 characters)
                // becomes "12345", while "123.45" (6 characters) keeps its decimals.
                String incomeStr = StringUtil.formatFloatGrouped(task.incomeAll, 2);
                if (incomeStr.length() > 6) {
                    if (incomeStr.contains(".")) {
                        incomeStr = incomeStr.substring(0, incomeStr.lastIndexOf("."));
                    }
                }
                moneyText.setText(String.format("+%s", incomeStr));
                // Only the first label is shown.
                if (task.labels.size() > 0) {
                    TextView tv = (TextView) findViewById(R.id.tv_list_item_label);
                    tv.setText(task.labels.get(0).content);
                }
                ImageLoader2.load((SimpleDraweeView) findViewById(R.id.view_list_task_logo), Uri.parse(task.logo));
                TextView taskNameText = (TextView) findViewById(R.id.tv_mission_title);
                taskNameText.setText(task.title);
                // The help block appears only for non-blank tips, which are rendered as rich text
                // with links; otherwise the whole container is hidden.
                if (StringUtil.isNotBlank(task.tips)) {
                    findViewById(R.id.desc_container).setVisibility(View.VISIBLE);
                    RichTextHelper.setRichTextWithJump(mActivity, findViewById(R.id.tv_help), task.tips);
                } else {
                    findViewById(R.id.desc_container).setVisibility(View.GONE);
                }
                // remainTime and taskStepDone are set before startCountdownTimer so the timer
                // starts from the new value.
                remainTime = task.remainTime;
                taskStepDone = task.stepDone;
                startCountdownTimer();
            }
        });
    }

    /**
     * Loads the items for a trial-play step and shows them in view type 28. onFinish runs whether
     * or not the request succeeded and opens the step guide only while the task is unclaimed
     * (showStatus -2 or -3) and the downloader is not in state 1.
     */
    private void loadDownloadItems(final TaskUploadStepEntity step) {
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(step.stepId, step.stepAdType), new JsonResponseHandler(mContext, TaskUploadItemResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (taskDownloader.getState() == 1) {
                    return;
                }
                if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
                    switch (task.showStatus) {
                        default:
                            return;
                        case -2:
                        case -3:
                            break;
                    }
                    showGuide();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskUploadItemResult rsesult = (TaskUploadItemResult) result;
                // An empty item list leaves the step's view type unchanged, so the adapter keeps
                // its previous layout.
                if (result == null || !result.isSuccess() || rsesult.data == null || rsesult.data.size() <= 0) {
                    return;
                }
                steps.get(currentStepIndex).taskUploadItemEntities = rsesult.data;
                steps.get(currentStepIndex).viewType = 28;
                stepAdapter.replaceAll(steps);
                // Rebuilt after the items are stored, because buildSuspensionData reads them from
                // the current step.
                buildSuspensionData();
            }
        });
    }

    /**
     * Loads the screenshot items for an upload step and shows them in view type 27. The guide rule
     * in onFinish is the same as in loadDownloadItems.
     */
    private void loadScreenshotItems(final TaskUploadStepEntity step) {
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(step.stepId, step.stepAdType), new JsonResponseHandler(mContext, TaskUploadItemResult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (taskDownloader.getState() == 1) {
                    return;
                }
                if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
                    switch (task.showStatus) {
                        default:
                            return;
                        case -2:
                        case -3:
                            break;
                    }
                    showGuide();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadItemResult rsesult = (TaskUploadItemResult) result;
                if (rsesult == null || !rsesult.isSuccess() || rsesult.data == null || rsesult.data.size() <= 0) {
                    return;
                }
                steps.get(currentStepIndex).viewType = 27;
                steps.get(currentStepIndex).taskUploadItemEntities = rsesult.data;
                // isMmine marks the step when the downloader is in state 1, which refreshTaskView
                // shows as already installed. The task's package id is copied onto the step.
                if (taskDownloader.getState() == 1) {
                    steps.get(currentStepIndex).isMmine = true;
                }
                steps.get(currentStepIndex).packageId = task.packageId;
                stepAdapter.replaceAll(steps);
                buildSuspensionData();
            }
        });
    }

    /**
     * finished = true makes checkCpaStatus go on to the type-specific loader when no finished
     * tasks come back.
     */
    private void startStep(final TaskUploadStepEntity step) {
        checkCpaStatus(step, true);
    }

    /**
     * Called by the step adapter. State 1 refuses the answer. When the task names a package, that
     * package must be installed; a blank package id submits directly.
     */
    @Override
    public void submitAnswer(String content, int idx, int stepType) {
        if (taskDownloader.getState() == 1) {
            ToastUtil2.show(mActivity, "已安装过，不符合试玩条件");
            return;
        }
        if (StringUtil.isNotBlank(task.packageId)) {
            if (TaskDialogHelper.getInstance().isPackageInstalled(mActivity, task.packageId)) {
                submitAnswer3(content, idx, stepType);
            } else {
                ToastUtil2.show(mActivity, "请先下载安装哦~");
            }
        } else {
            submitAnswer3(content, idx, stepType);
        }
    }

    /**
     * Clearing the reference makes showGuideDialog build a new dialog next time.
     */
    private void clearGuideDialog(DialogInterface dialog) {
        textListDialog = null;
    }

    /**
     * Claims the task for task.adId. On success the task is marked received locally (showStatus
     * 0), the countdown takes the new remaining time, and the downloader starts. onFinish hides
     * loading after every outcome.
     */
    private void receiveUploadTask() {
        showLoading(mContext);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(mContext, ReceiveTaskResult.class) {
            @Override
            public void onError() {
                ToastUtil2.show(mContext, DetailTypeMoreActivity.this.getString(R.string.err1));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                ReceiveTaskResult rsesult = (ReceiveTaskResult) result;
                if (rsesult != null) {
                    if (rsesult.isSuccess()) {
                        task.showStatus = 0;
                        ReceiveTaskEntity data = rsesult.data;
                        if (data != null) {
                            // Without data the previous remainTime is kept.
                            remainTime = data.remainTime;
                        }
                        refreshTaskView();
                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.show(mContext, result.msg);
                    }
                } else {
                    ToastUtil2.show(mContext, DetailTypeMoreActivity.this.getString(R.string.err0));
                }
            }
        });
    }

    /**
     * Takes a package name and decides, from adType and the step status, whether to remind the
     * user and whether to report play time. Screenshot steps set inTimeWindow. Trial or answer
     * steps count only when the step status is 3; any other status sets notStarted. For other
     * adTypes, or when there are no steps, both flags keep their earlier values.
     */
    public void checkPackageInstalled(String name) {
        if (cpaFinished) {
            return;
        }
        if (task != null) {
            if (task.adSteps == null || task.adSteps.size() <= 0) {
            } else if (adType == 1) {
                inTimeWindow = true;
            } else if (adType == 5 || adType == 6) {
                if (task.adSteps.get(currentStepIndex).status == 3) {
                    inTimeWindow = false;
                    notStarted = false;
                } else {
                    inTimeWindow = false;
                    notStarted = true;
                }
            }
            // No reminder while counting is off. When the named package is the task's own or
            // "android", the first toast is shown once. When another package other than this app
            // comes up after that, the second toast is shown and the first is re-armed, so the two
            // alternate.
            if (inTimeWindow || notStarted) {
                // DO nothing
            } else if (name.equals(task.packageId) || name.equals("android")) {
                if (!toastShown) {
                    toastShown = true;
                    ToastUtil2.show(mActivity, "请按要求试玩~");
                }
            } else if (name.equals("com.belnelin.huluz") == false) {
                if (toastShown) {
                    toastShown = false;
                    ToastUtil2.show(mActivity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }
        // Time is reported only when counting is on, the app is not flagged installed (state 1),
        // the step is not a screenshot step, and the named package is the task package or
        // "android". The request carries taskId, refreshIntervalSeconds and currentStepId.
        if (!inTimeWindow && taskDownloader != null && taskDownloader.getState() != 1 && adType != 1) {
            if (task != null && StringUtil.isNotBlank(name) && StringUtil.isNotBlank(task.packageId) && !cpaFinished
                    && (name.equals(task.packageId) || name.equals("android")) && !notStarted) {
                // Each call with a matching name sends one report; how often it runs depends on
                // the caller, and refreshIntervalSeconds is sent as the interval.
                HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, refreshIntervalSeconds, currentStepId), new JsonResponseHandler(mContext, TaskCpaDetailTimeResult.class) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError() {
                        ToastUtil2.show(mContext, "操作失败.");
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TaskCpaDetailTimeResult rsesult = (TaskCpaDetailTimeResult) result;
                        if (rsesult == null || !rsesult.isSuccess()) {
                            if (rsesult != null) {
                                // Code 90001 ends reporting without a toast; other failures show
                                // the server message.
                                if (rsesult.code == 90001) {
                                    cpaFinished = true;
                                } else {
                                    ToastUtil2.show(mActivity, rsesult.msg);
                                }
                            }
                        } else {
                            // A result of 1 ends reporting, arms cpaRefresh for the reward dialogs
                            // in onResume and reloads the task; only trial steps (adType 5) also
                            // get the success toast. Any other value marks the play as pending.
                            if (rsesult.data == 1) {
                                cpaFinished = true;
                                cpaRefresh = true;
                                if (adType == 5) {
                                    ToastUtil2.showSuccess(mActivity, "完成啦！奖励已发放～");
                                }
                                loadTaskDetail();
                            } else {
                                cpaPending = true;
                            }
                        }
                    }
                });
            }
            // While counting stays active the handler messages are left running. Every other path
            // falls through and removes all three, including the 10003 message that
            // refreshTaskView schedules.
            return;
        }
        Logger.error("关闭了handler", "关闭了handler");
        timerHandler.removeMessages(10001);
        timerHandler.removeMessages(10002);
        timerHandler.removeMessages(10003);
    }

    /**
     * The step list is created first, because the adapter and the dialog callbacks index it.
     * updateTabLabels runs while adType is still 0, so it changes no text here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        taskUploadStepEntityList = new ArrayList<>();
        titleLabel = (TextView) findViewById(R.id.tv_title_label);
        tabA = (TextView) findViewById(R.id.tv_tab_a);
        tabB = (TextView) findViewById(R.id.tv_tab_b);
        tabC = (TextView) findViewById(R.id.tv_tab_c);
        tabD = (TextView) findViewById(R.id.tv_tab_d);
        updateTabLabels();
        moneyText = (TextView) findViewById(R.id.tv_list_item_income);
        labelText = (TextView) findViewById(R.id.tv_list_item_label);
        subtitleText = (TextView) findViewById(com.iBookStar.R.id.tv_des);
        statusText = (TextView) findViewById(R.id.tv_time_tips);
        actionText = (TextView) findViewById(R.id.tv_do_task);
        actionText.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.pb_download);
        TaskDialogHelper.getInstance().setDinTypeface(mActivity, moneyText);

        headerLayout = (LinearLayout) findViewById(R.id.layout_head);
        dragView = (MyDragView) findViewById(R.id.dragView);
        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);

        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        headerImage = (ImageView) findViewById(R.id.header_image);
        // The header image keeps a 375:135 shape; a 1080 px wide screen gives 1080 * 135 / 375 =
        // 388 px of height.
        ScreenUtil.setViewSize(mActivity, headerImage, screenWidth, screenWidth * 135 / 375);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.view_swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.orange);
        refreshLayout.setOnRefreshListener(this);

        titleView = (TitleView) findViewById(R.id.tv_title);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.rotateArrow(true);
                showMorePopup(titleView.getRightView());
            }
        });

        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        actionText.setOnClickListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_view);
        stepAdapter = new TaskUploadStepAdapter3(mActivity);
        stepAdapter.setListeners(this, answerActionListener);
        recyclerView.setAdapter(stepAdapter);

        // The downloader drives progressView. The progress, status text and action text start
        // hidden until refreshTaskView picks what to show.
        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        // At 3x density with a 72 px status bar, the threshold is 72 + 90 = 162 px, and the header
        // padding below is 72 + 135 = 207 px.
        scrollThreshold = ScreenUtil.getStatusBarHeight(mActivity) + ScreenUtil.dp2px(mActivity, 30);
        int contentMarginTop = ScreenUtil.getStatusBarHeight(mActivity) + ScreenUtil.dp2px(mActivity, 45);
        headerLayout.setPadding(0, contentMarginTop, 0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                Log.e("scroll=", "=" + y);
                if (y < scrollThreshold) {
                    // title bar alpha, 0-255
                    int al = y * 255 / scrollThreshold;
                    titleDark = false;
                    Log.e("al=", "=" + al);
                    titleView.setDrak2(al, true);
                    ImmersionBar.with(mActivity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // titleDark is cleared on every event below the threshold, so the solid style
                    // is applied once each time the threshold is crossed downward.
                    if (!titleDark) {
                        int al = 0;
                        Log.e("al1111=", "=" + al);
                        titleDark = true;
                        titleView.setDrak2(255, false);
                        ImmersionBar.with(mActivity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });

        // With a 1080 px screen at 3x density, wideWidth is 1080 - 594 = 486 and the card image
        // is 486 * 21 / 179 = 57. The cards are 930 wide and 930 * 200 / 325 = 572.
        wideWidth = screenWidth - ScreenUtil.dp2px(mActivity, 198);
        narrowWidth = screenWidth - ScreenUtil.dp2px(mActivity, 50);
        overlayView = findViewById(R.id.layout_bottom);
        closeImage = (ImageView) findViewById(R.id.iv_card);
        overlayLayoutA = (RelativeLayout) findViewById(R.id.layout_card_one);
        overlayLayoutB = (RelativeLayout) findViewById(R.id.layout_card_two);
        usageTipText = (TextView) findViewById(R.id.btn_help);
        overlayTipText = (TextView) findViewById(R.id.btn_contact);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        // Fixed aspect ratios: the card image is 179:21 and each overlay card is 325:200 of its
        // width.
        ScreenUtil.setViewSize(mActivity, closeImage, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(mActivity, overlayLayoutA, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(mActivity, overlayLayoutB, narrowWidth, narrowWidth * 200 / 325);
    }

    /**
     * Request 66 with RESULT_OK passes the picked image to the adapter's upload view and refreshes
     * the button, whose submit text includes the image count. Request 4047 returning without
     * RESULT_OK re-runs handleTaskClick, which re-checks the two permissions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("打印返回resultCode", resultCode + "");
        Logger.error("打印返回requestCode", requestCode + "");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 66: // 上传截图
                    stepAdapter.moreItemsView.onImageResult(data);
                    refreshTaskView();
                    break;
            }
        } else {
            switch (requestCode) {
                case 4047:
                    handleTaskClick();
                    break;
            }
        }
    }

    /**
     * The first back press while the leave guide is unsaved shows the guide and stays. The guide's
     * next step sets forgetGuideDone and calls back in, which saves the flag, cancels any download
     * and finishes. Once the flag is saved, forgetGuideDone is false and the pref check skips the
     * guide, so back finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (!forgetGuideDone) {
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
                GuideManager.getInstance().showForgetGuide(mActivity, new GuideListener() {
                    @Override
                    public void onGuideNext() {
                        forgetGuideDone = true;
                        onBackPressed();
                    }

                    @Override
                    public void onGuideStep(int step) {
                    }

                    @Override
                    public void onGuideShow(Controller controller) {
                        guideHelper = controller;
                    }
                });
                return;
            }
        } else {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        }
        if (taskDownloader != null) {
            taskDownloader.cancelDownload();
        }
        finish();
    }

    /**
     * The two overlay buttons open the usage-access and overlay permission screens. The action
     * button depends on showStatus. -1 restarts only screenshot tasks. -2 or -3 need a ready SIM,
     * several SIMs or the saved "account_SIM_OUT" flag before claiming. 0 with adType 1 submits
     * the screenshots once the package is installed. Any other state does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_help:
                openUsageAccessSettings(mActivity);
                break;
            case R.id.btn_contact:
                requestOverlayPermission(mActivity);
                break;
            case R.id.tv_do_task:
                if (task == null) {
                    return;
                }
                // A rejected task (-1) is restarted only for screenshot steps, and only when the
                // downloader is not in state 1.
                if (task.showStatus == -1) {
                    if (adType == 1) {
                        if (taskDownloader.getState() == 1) {
                            ToastUtil2.show(mActivity, "已安装过，不符合试玩条件");
                        } else {
                            receiveUploadTask();
                        }
                    }
                } else if (task.showStatus == -2 || task.showStatus == -3) {
                    if ((app.hasReadySim() || app.hasMultiSim(mActivity)) || app.getBoolean("account_SIM_OUT", false)) {
                        if (taskDownloader.getState() == 1) {
                            ToastUtil2.show(mActivity, "已安装过，不符合试玩条件");
                        } else {
                            receiveUploadTask();
                        }
                    } else {
                        ToastUtil2.show(mContext, "请插入SIM卡后再开始任务");
                    }
                } else if (task.showStatus == 0 && adType == 1) {
                    if (TaskDialogHelper.getInstance().isPackageInstalled(mActivity, task.packageId)) {
                        stepAdapter.moreItemsView.submitItems();
                    } else {
                        ToastUtil2.show(mActivity, "请先下载安装哦~");
                    }
                }
                break;
        }
    }

    /**
     * A missing task id (0) closes the screen before any layout is set. The report interval is
     * read from the "cpaInteSecond" config only when it is not blank; otherwise the inherited
     * default stays. initViews must run before requestPermissions, because the grant callback
     * loads data into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        if (taskId == 0) {
            finish();
            return;
        }
        getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        setContentView(R.layout.ac2_detail_type_more);
        if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            refreshIntervalSeconds = Integer.valueOf(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        initViews();
        requestPermissions();
    }

    /**
     * Marks that the screen has been left, so the next onResume knows it is a return rather than
     * the first start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Runs on the first grant and on every pull-to-refresh. The detail load starts only when
     * checkTaskUserWithError calls onLoadingStart.
     */
    @Override
    public void onRefresh() {
        refreshState = 1;
        checkTaskUserWithError(taskId, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                loadTaskDetail();
            }

            @Override
            public void onLoadingMessage(String msg) {
            }
        });
    }

    /**
     * On return from another screen, a trial step with status 3 and a pending report asks
     * requestTaskTime for its time. Any exception in that check, for example from null adSteps, is
     * caught and clears paused. needRefresh and cpaRefresh are each consumed once, and cpaRefresh
     * opens the reward chain only for a trial step.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // 不是第一次进入
            if (this.paused) {
                if (task != null) {
                    if (task.adSteps.get(currentStepIndex).status == 3) {
                        if (cpaPending) {
                            if (task.adSteps.get(currentStepIndex).stepAdType == 5) {
                                requestTaskTime(task.adId, task.adSteps.get(currentStepIndex).stepId);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.paused = false;
        }
        if (task != null) {
            refreshTaskView();
            updateTabSelection();
        }
        if (needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }
        if (cpaRefresh) {
            cpaRefresh = false;
            if (taskUploadStepEntityList != null && taskUploadStepEntityList.size() > 0) {
                if (taskUploadStepEntityList.get(currentStepIndex).stepAdType == 5) {
                    showLoading(mActivity);
                    loadTicketData();
                }
            }
        }
    }

    /**
     * Anchored on progressView. Continuing from the guide acts like the action button when it is
     * visible, otherwise it starts the downloader. Exceptions from either call are swallowed.
     */
    public void showFinishGuide(boolean clicked) {
        GuideManager.getInstance().showDetailAnswerGuide(mActivity, progressView, clicked, new GuideListener() {
            @Override
            public void onGuideNext() {
                try {
                    if (actionText.getVisibility() == View.VISIBLE) {
                        actionText.performClick();
                    } else {
                        taskDownloader.handleAction();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onGuideStep(int step) {
            }

            @Override
            public void onGuideShow(Controller controller) {
                guideHelper = controller;
            }
        });
    }

    /**
     * checkPermissionStates refreshes overlayGranted and usageAccessGranted. Both must be true for
     * the overlay to hide and the downloader to run with callbacks suppressed; otherwise the
     * overlay asks for the missing permissions.
     */
    public void handleTaskClick() {
        checkPermissionStates();
        if (overlayGranted && usageAccessGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
            taskDownloader.handleAction();
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Requires a non-null task, since the first log line reads task.showStatus. Downloader state 1
     * overrides every showStatus. Otherwise -3 or -2 is unclaimed, 0 is received, 1 shows the
     * progress button as "open", 2 is completed and -1 is rejected; each case sets which of
     * statusText, actionText and the progress view is visible, and their text.
     */
    public void refreshTaskView() {
        Logger.error("打印状态", task.showStatus + "");
        Logger.error("打印状态1", adType + "");
        taskDownloader.refreshButtonState();
        if (taskDownloader.getState() == 1) { // 已安装
            statusText.setVisibility(View.GONE);
            taskDownloader.setProgressVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("已安装过，不符合试玩条件");
        } else {
            switch (task.showStatus) {
                case -3:
                case -2:
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setVisibility(View.VISIBLE);
                    if (adType == 1 || adType == 5) {
                        actionText.setText("开始任务");
                    } else if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
                        // For answer steps a rejected step (status -1) shows the progress button
                        // as "open" instead of the action text.
                        if (task.adSteps.get(currentStepIndex).status == -1) {
                            taskDownloader.setProgressVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                            progressView.setText("打开");
                        } else {
                            actionText.setText("开始答题");
                        }
                    } else {
                        actionText.setText("开始答题");
                    }
                    break;
                case 0: // 已领取
                    statusText.setTextColor(getResources().getColor(R.color.document_7));
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("剩余时间：");
                    // Removing before sending keeps a single pending 10003 message, even when
                    // refreshTaskView runs many times in a row.
                    timerHandler.removeMessages(10003);
                    timerHandler.sendEmptyMessageDelayed(10003, 1000L);
                    if (adType == 1) {
                        taskDownloader.setProgressVisibility(View.VISIBLE);
                        actionText.setVisibility(View.VISIBLE);
                        if (stepAdapter.moreItemsView != null) {
                            actionText.setText("提交" + stepAdapter.moreItemsView.getImgStr());
                        } else {
                            actionText.setText("提交");
                        }
                    } else {
                        taskDownloader.setProgressVisibility(View.VISIBLE);
                        actionText.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    statusText.setText("");
                    statusText.setVisibility(View.GONE);
                    actionText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    progressView.setText("打开");
                    break;
                case 2: // 已完成
                    if (adType == 1) {
                        statusText.setVisibility(View.GONE);
                        taskDownloader.setProgressVisibility(View.GONE);
                        actionText.setVisibility(View.VISIBLE);
                        actionText.setText("奖励已经发放");
                    } else {
                        statusText.setVisibility(View.GONE);
                        taskDownloader.setProgressVisibility(View.VISIBLE);
                        actionText.setVisibility(View.GONE);
                        progressView.setText("打开");
                    }
                    break;
                case -1:
                    try {
                        timerHandler.removeMessages(10003);
                        statusText.setVisibility(View.VISIBLE);
                        actionText.setVisibility(View.VISIBLE);
                        // A missing step or tips string falls back to the fixed rejection text.
                        statusText.setText(task.adSteps.get(currentStepIndex).tips);
                    } catch (Exception e) {
                        e.printStackTrace();
                        statusText.setText("审核不通过");
                    }
                    statusText.setTextColor(getResources().getColor(R.color.primary));
                    if (adType == 1) {
                        actionText.setText("审核未通过，请点击重新开始");
                        taskDownloader.setProgressVisibility(View.GONE);
                    } else if (adType == 5) {
                        progressView.setText("开始任务");
                        taskDownloader.setProgressVisibility(View.VISIBLE);
                    } else {
                        taskDownloader.setProgressVisibility(View.VISIBLE);
                        progressView.setText("开始答题");
                    }
                    break;
            }
        }
    }

    // =========================================================== 任务状态 =========================================================== //

    private void updateTabLabels() {
        // Other adType values leave the three texts unchanged, and tabD's text is never set here.
        if (adType == 1) { // 截图任务
            tabA.setText("开始任务");
            tabB.setText("提交截图");
            tabC.setText("等待审核");
        } else if (adType == 5) { // 试玩任务
            tabA.setText("开始任务");
            tabB.setText("下载安装");
            tabC.setText("按要求试玩");
        } else if (adType == 6) { // 答题任务
            tabA.setText("开始答题");
            tabB.setText("下载安装");
            tabC.setText("寻找答案");
        }
    }

    /**
     * Exactly one tab is selected. tabD when the step is done; tabC when the package is installed
     * and the downloader is in state 2; tabB when it is installed in any other state, or not
     * installed but the task is received (showStatus 0); otherwise tabA.
     */
    private void updateTabSelection() {
        if (task == null) {
            return;
        }
        if (taskStepDone) {
            tabD.setSelected(true);
            tabC.setSelected(false);
            tabB.setSelected(false);
            tabA.setSelected(false);
        } else {
            if (TaskDialogHelper.getInstance().isPackageInstalled(mActivity, task.packageId)) {
                if (taskDownloader.getState() == 2) {
                    tabD.setSelected(false);
                    tabC.setSelected(true);
                    tabB.setSelected(false);
                    tabA.setSelected(false);
                } else {
                    tabD.setSelected(false);
                    tabC.setSelected(false);
                    tabB.setSelected(true);
                    tabA.setSelected(false);
                }
            } else {
                if (task.showStatus == 0) {
                    tabD.setSelected(false);
                    tabC.setSelected(false);
                    tabB.setSelected(true);
                    tabA.setSelected(false);
                } else {
                    tabD.setSelected(false);
                    tabC.setSelected(false);
                    tabB.setSelected(false);
                    tabA.setSelected(true);
                }
            }
        }
    }

    /**
     * Loads the question for an answer step and shows it in view type 26. finished = true comes
     * only from checkCpaStatus and allows a guide in onFinish; submitAnswer3 passes false after a
     * right answer, so only the views refresh.
     */
    public void loadAnswerStep(final TaskUploadStepEntity step, final boolean finished) {
        HttpHelper.sendRequest(new RGetTaskAnswerStepRequset(step.stepId, step.stepAdType), new JsonResponseHandler(mActivity, TaskAnswerStepRsesult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
                refreshTaskView();
                updateTabSelection();
                if (!finished) {
                    return;
                }
                if (taskDownloader.getState() == 1) {
                    return;
                }
                // stepAnswer is not cleared when a request fails, so a question from an earlier
                // load can satisfy this check. The guide is skipped for claimed tasks and for
                // rejected steps (status -1).
                if (task != null && task.adSteps != null && task.adSteps.size() > 0 && stepAnswer != null) {
                    switch (task.showStatus) {
                        default:
                            return;
                        case -2:
                        case -3:
                            break;
                    }
                    if (task.adSteps.get(currentStepIndex).status == -1) {
                        return;
                    }
                    // Answer steps 6 and 7 get the answer guide until its flag is saved;
                    // everything else gets the step guide from showGuide.
                    if (!app.getBoolean("account_guide_answer", false) && (steps.get(currentStepIndex).stepAdType == 6 || steps.get(currentStepIndex).stepAdType == 7)) {
                        showAnswerGuide(task, stepAnswer);
                    } else {
                        showGuide();
                    }
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskAnswerStepRsesult rsesult = (TaskAnswerStepRsesult) result;
                if (rsesult == null || !rsesult.isSuccess() || rsesult.data == null) {
                    return;
                }
                stepAnswer = rsesult.data;
                // Clears the previous wrong-answer mark so the new question starts unmarked.
                stepAnswer.isClickName = "";
                stepAnswer.isError = false;
                steps.get(currentStepIndex).viewType = 26;
                steps.get(currentStepIndex).taskAnswerEntity = stepAnswer;
                stepAdapter.replaceAll(steps);
                buildSuspensionData();
            }
        });
    }

    /**
     * Adds today's bonus and then continues the step flow. When the user is signed, only steps
     * whose stepId has a finish count of 1 get todayTaskDone = 1 and 0.3 more reward; when
     * unsigned, every step gets both, so 1.0 becomes 1.3. Only onCpaFinishEmpty goes on to the
     * loaders or sets view types.
     */
    private void checkCpaStatus(final TaskUploadStepEntity step, final boolean finished) {
        TaskDialogHelper.getInstance().loadCpaFinishTasks(mActivity, new CpaFinishListener() {
            @Override
            public void onCpaFinishLoaded(boolean isSign, List<TaskCpaFinishEntity> cpaList) {
                if (isSign) {
                    for (int i = 0; i < steps.size(); i++) {
                        if (findCpaFinishCount(steps.get(i).stepId, cpaList) == 1) {
                            steps.get(i).todayTaskDone = 1;
                            steps.get(i).reward += 0.3;
                            Logger.error("打印今日任务数据---", i + "");
                        }
                    }
                } else {
                    for (int i = 0; i < steps.size(); i++) {
                        steps.get(i).todayTaskDone = 1;
                        steps.get(i).reward += 0.3;
                    }
                }
            }

            @Override
            public void onCpaFinishEmpty() {
                // finished = true picks the loader for the step's ad type: 1 loads screenshots, 5
                // loads download items, anything else loads the question. finished = false only
                // sets the view type and redraws.
                if (finished) {
                    if (adType == 1) {
                        refreshTaskView();
                        updateTabSelection();
                        loadScreenshotItems(step);
                    } else if (adType == 5) {
                        refreshTaskView();
                        updateTabSelection();
                        loadDownloadItems(step);
                    } else {
                        loadAnswerStep(step, true);
                    }
                } else {
                    if (adType == 1) {
                        steps.get(currentStepIndex).viewType = 27;
                    } else if (adType == 5) {
                        steps.get(currentStepIndex).viewType = 28;
                    } else if (adType == 6) {
                        steps.get(currentStepIndex).viewType = 26;
                    }
                    stepAdapter.replaceAll(steps);
                    refreshTaskView();
                    updateTabSelection();
                }
            }
        }, task.adId, task.aimType);
    }

    /**
     * Builds the floating-window data from the task's title, logo and package. An answer step
     * gives one entry from stepAnswer; an upload step gives one entry per item; otherwise the list
     * is empty. It needs steps and currentStepIndex to be set.
     */
    private void buildSuspensionData() {
        xuanfuData = new XuanfuDataInfoEntity();
        xuanfuData.title = task.title;
        xuanfuData.imgUrl = task.logo;
        xuanfuData.packageId = task.packageId;
        suspensionList = new ArrayList<>();
        if (steps.get(currentStepIndex).taskAnswerEntity != null) {
            suspensionList.add(new SuspensionEntity(stepAnswer.qTitle, stepAnswer.qPic, stepAnswer.demoWidth, stepAnswer.demoLength));
        } else if (steps.get(currentStepIndex).taskUploadItemEntities != null && steps.get(currentStepIndex).taskUploadItemEntities.size() > 0) {
            for (TaskUploadItemEntity item : steps.get(currentStepIndex).taskUploadItemEntities) {
                suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
            }
        }
        xuanfuData.list = suspensionList;
    }

    private void showMorePopup(View anchor) {
        // Only one popup exists at a time, so taps while it is open are ignored. The
        // teaching-video item depends on a non-blank video link for task.aimType and is treated as
        // absent when task is null.
        if (morePopup == null) {
            boolean hasVideo = task != null && StringUtil.isNotBlank(YdApplication.getInstance().getTeachVideo(task.aimType));
            morePopup = new ActionPopup(mActivity, popupClickListener, !hasVideo);
            // Placed at the top right, 10 dp from the right edge and 68 dp from the top.
            morePopup.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, ScreenUtil.dp2px(mActivity, 10), ScreenUtil.dp2px(mActivity, 68));
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    morePopup.dimActivity(mActivity, 1.0F);
                    morePopup.dismiss();
                    morePopup = null;
                    titleView.rotateArrow(false);
                }
            });
        }
    }

    /**
     * Opens the step guide text at most once per activity instance, and only for an unclaimed task
     * whose downloader is not in state 1. guidedStep is URL-decoded and split on "|". A text made
     * only of bars, such as "|||", splits to zero parts and shows nothing.
     */
    private void showGuide() {
        if (task == null) {
            return;
        }
        if (taskDownloader.getState() == 1) {
            return;
        }
        switch (task.showStatus) {
            default:
                return;
            case -2:
            case -3:
                break;
        }
        if (guideShown) {
            return;
        }
        guideShown = true;
        String guideStrings = StringUtil.urlDecode(task.guidedStep);
        if (StringUtil.isNotBlank(guideStrings)) {
            if (guideStrings.split("\\|").length > 0) {
                long currentTime = System.currentTimeMillis();
                // at most once per day for each task
                if (!TimeUtils.isSameDay(currentTime, YdApplication.getInstance().getLong(taskId + "", 0))) {
                    // The time is saved under the task id before the dialog opens, so a second
                    // entry on the same day skips it.
                    YdApplication.getInstance().saveLong(taskId + "", currentTime);
                    showGuideDialog(guideStrings);
                }
            }
        }
    }

    //   Dialog 弹窗

    final void showAnswerTicketDialog(final boolean needCheck, final TaskEntity task, final List<TicketEntity> cardList, final CardTomorrowEntity today, final TaskAnswerEntity taskAnswer, final int idx, final float todayMoney, AnswerDialogEntity entity, int currentStepIndex){
        // Loads today's top tasks for mActivity and hands every argument to TaskTopLoadForA1,
        // which opens the dialog for an answered step.
        TaskDialogHelper.getInstance().loadTaskTopToday(mActivity, new TaskTopLoadForA1(this,needCheck,task,cardList,today,taskAnswer,idx,todayMoney,currentStepIndex,entity));
    }

    private void showUploadTicketDialog(final boolean needCheck, final TaskEntity task, final List<TicketEntity> cardList, final CardTomorrowEntity today, int currentStepIndex, final float todayMoney, final TaskUploadStepEntity step) {
        // Same delegation for upload steps with several stages, through TaskTopLoadForB1.
        TaskDialogHelper.getInstance().loadTaskTopToday(mActivity, new TaskTopLoadForB1(this,needCheck, task, cardList, today, currentStepIndex, todayMoney, step));
    }

    final void showSimpleTicketDialog(final boolean needCheck, final TaskEntity task, final List<TicketEntity> cardList, final CardTomorrowEntity today, final float todayMoney, AnswerDialogEntity entity, int i) {
        // Same delegation through TaskTopLoadForC1, with the index i in place of a step.
        TaskDialogHelper.getInstance().loadTaskTopToday(mActivity, new TaskTopLoadForC1(this,needCheck,task,cardList,today,todayMoney,entity,i));
    }

    private void showRewardTicketDialog(final boolean needCheck, final TaskEntity task, final List<TicketEntity> cardList, final CardTomorrowEntity today, int currentStepIndex, final float todayMoney, final TaskUploadStepEntity step) {
        // Same delegation for single-stage tasks, through TaskTopLoadForD1.
        TaskDialogHelper.getInstance().loadTaskTopToday(mActivity,new TaskTopLoadForD1(this,needCheck,task,cardList,today,currentStepIndex,todayMoney,step));
    }

    private void showGuideDialog(String guideStrings) {
        // The dialog is built once and reused. Its action repeats the main action button when it
        // is visible, otherwise it refreshes the view and starts the downloader.
        if (textListDialog == null) {
            textListDialog = new TextListDialog(mActivity, guideStrings, 0, new ActionListener() {

                @Override
                public void onAction() {
                    if (actionText.getVisibility() == View.VISIBLE) {
                        actionText.performClick();
                    } else {
                        refreshTaskView();
                        taskDownloader.handleAction();
                    }
                }

                @Override
                public void onCancelAction() {
                }
            });
        }
        if (!mActivity.isFinishing()) {
            if (!textListDialog.isShowing()) {
                textListDialog.show();
            }
        }
        // Set on every call, even when the dialog was not shown, so any later dismiss clears the
        // reference.
        textListDialog.setOnDismissListener(i -> {
            clearGuideDialog(i);
        });
    }

    /**
     * Required by the step adapter's listener; focus changes in its edit fields are not acted on
     * here.
     */
    @Override
    public void onFocusChangeEdit(View view) {

    }
}
