/*
 * Shows one screenshot-upload task step and walks the user through claiming it, uploading the
 * screenshots and waiting for review. onRefresh calls loadTaskDetail, whose onFinish chains
 * loadGuanzhuDetail, whose onFinish calls checkGuide; that last step decides between the daily
 * guide dialog and sliding in the guanzhu panel. Everything on screen follows the first step's
 * showStatus through updateStatusView, and the action button claims the task, shows a wait message
 * or asks taskItemsView to upload. While showStatus is 1, a background thread posts a message
 * every second to a static Handler, which recounts the seconds left from endSecond and resets the
 * step to -2 when time runs out.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.popupwindow.OptionPopup;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.DetailOneGuanzhuEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.RDetailOneGuanzhuRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadDetailRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.DetailOneGuanzhuResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskUploadDetailResult;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.manager.PermissionHelper.PermissionCallback;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.TaskUploadItemsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DetailUploadOnestepActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the intent extra key_data with a default of 0. It is sent to the server requests
     * and, as a decimal string, is also the preference key for the day the guide dialog last
     * appeared.
     */
    private int taskId;
    /**
     * Stays null until loadTaskDetail receives a successful result that has data, which is why the
     * guanzhu, popup and guide code check it before use.
     */
    private TaskEntity taskEntity;
    /**
     * Comes from the intent extra key_data2. onBackPressed sends one broadcast for 1 and a
     * different one for 2; any other value sends none.
     */
    private int sourceType;
    /**
     * Grows in step with countdownFlags, because each startCountdown appends one thread here and
     * its flag there. Nothing removes entries, so stopped threads stay listed.
     */
    private List<CountdownThread> countdownThreads;
    /**
     * One flag per countdown thread. stopCountdowns clears every flag, and each thread exits the
     * next time it wakes from its one-second sleep.
     */
    private List<CountdownFlag> countdownFlags;
    private TaskUploadItemsView taskItemsView;
    /**
     * Non-null only while the more-options popup is on screen. showMorePopup builds a popup only
     * when this is null, and both dismissal paths set it back to null.
     */
    private OptionPopup morePopup;
    private boolean dialogShowing;
    /**
     * First element of taskEntity.adSteps. Its showStatus drives the screen: -2 and -1 let the
     * user claim the task, 0 disables the button during review, 1 runs the countdown and allows
     * submission, and 2 and 3 show the finished state.
     */
    private TaskUploadStepEntity taskStepEntity;
    private NestedScrollView scrollView;
    private ImageView headerImage;
    private LinearLayout headerContainer;
    /**
     * Set to the status-bar height in initViews. It is the scroll distance over which the title
     * bar fades from transparent to opaque.
     */
    private int scrollThreshold;
    /**
     * Becomes true once the scroll passes scrollThreshold, so the opaque title and dark status-bar
     * font are applied only once. Scrolling back above the threshold clears it.
     */
    private boolean titleDark;
    /**
     * Set by the first scroll that slides the visible guanzhu panel off to the right. It is
     * cleared whenever the panel is brought back, so the next scroll hides it again.
     */
    private boolean guanzhuAnimPlayed;
    private LinearLayout guanzhuLayout;
    private LinearLayout guanzhuHintLayout;
    private TextView commentTextOne;
    private TextView guanzhuProgressText;
    private TextView commentTextTwo;
    /**
     * Set only when loadGuanzhuDetail receives a successful result for a task whose title contains
     * the keyword. showGuanzhuPanel and RightToLeftAnim do nothing while it is null or its
     * haveGuanzhu is false.
     */
    private DetailOneGuanzhuEntity guanzhuEntity;
    /**
     * 关注面板是否已弹出
     */
    private boolean guanzhuShown;
    private TextView mMedalText, mRewardTipText, mTagText;
    private LinearLayout mRewardTipLayout;
    private TextView mStepStartText, mStepSubmitText, mStepReviewText, mStepDoneText;
    /**
     * mSignChecked holds the sign-in dialog's checkbox. mGuideChecked limits checkGuide's guide
     * logic to one run per activity instance. mForgetGuideShown marks that the back-button guide
     * has been stepped through.
     */
    private boolean mSignChecked, mGuideChecked, mForgetGuideShown;
    private String mTaskKey;
    private int mLoadType;



    private void loadTaskDetail() {
        // Each refresh calls this. Its onFinish starts the guanzhu request, so the two requests
        // run one after the other and never at the same time.
        HttpHelper.sendRequest(new RGetTaskUploadDetailRequest(taskId), new JsonResponseHandler(mContext, TaskUploadDetailResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, "操作失败.");
            }

            @Override
            public void onFinish() {
                // stopRefreshing and the chained loadGuanzhuDetail go here rather than in
                // onResultReceived, so the refresh spinner stops and the chain continues even when
                // the result is rejected below.
                stopRefreshing();
                loadGuanzhuDetail();
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                TaskUploadDetailResult result = (TaskUploadDetailResult) baseResult;
                // A null result and a server-side failure get the same toast, and the fields from
                // the previous load are left as they were.
                if (null == result || !result.isSuccess()) {
                    ToastUtil2.showNonEmptyMessage(mContext, "操作失败");
                    return;
                }
                // This local shadows the field of the same name, so the field is reached through
                // the qualified DetailUploadOnestepActivity.this form until the end of the
                // callback.
                TaskEntity taskEntity = result.data;
                if (null == taskEntity) {
                    ToastUtil2.showNonEmptyMessage(mContext, "操作失败");
                    return;
                }

                DetailUploadOnestepActivity.this.taskEntity = taskEntity;
                // A failure while copying packageId into configPackage is only printed, so the
                // rest of the page still fills in.
                try {
                    configPackage = DetailUploadOnestepActivity.this.taskEntity.packageId;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                titleView.setTitle(DetailUploadOnestepActivity.this.taskEntity.title);
                subtitleText.setText(DetailUploadOnestepActivity.this.taskEntity.subTitle);
                TaskDialogHelper.getInstance().setDinTypeface(mActivity, moneyText);
                // Only the first label is shown. An empty label list hides the whole label row
                // instead.
                if (DetailUploadOnestepActivity.this.taskEntity.labels.size() > 0) {
                    ((TextView) findViewById(R.id.tv_tag)).setText(DetailUploadOnestepActivity.this.taskEntity.labels.get(0).content);
                } else {
                    findViewById(R.id.label_layout).setVisibility(View.GONE);
                }

                ImageLoader2.load((SimpleDraweeView) findViewById(R.id.img_logo), Uri.parse(DetailUploadOnestepActivity.this.taskEntity.logo));
                ((TextView) findViewById(R.id.name)).setText(DetailUploadOnestepActivity.this.taskEntity.title);
                // The explanation block is shown only when tips has non-blank text, which is
                // rendered as rich text with jump handling.
                if (StringUtil.isNotBlank(DetailUploadOnestepActivity.this.taskEntity.tips)) {
                    findViewById(R.id.task_explain_layout).setVisibility(View.VISIBLE);
                    RichTextHelper.setRichTextWithJump(mActivity, findViewById(R.id.tv_task_tips), DetailUploadOnestepActivity.this.taskEntity.tips);
                } else {
                    findViewById(R.id.task_explain_layout).setVisibility(View.GONE);
                }

                // With no steps, the method returns before taskStepEntity is set. On a first load
                // it stays null, and updateStatusView then leaves the action area hidden.
                if (null == DetailUploadOnestepActivity.this.taskEntity.adSteps || DetailUploadOnestepActivity.this.taskEntity.adSteps.size() <= 0) {
                    ToastUtil2.showNonEmptyMessage(mContext, "暂无任务");
                    return;
                }
                taskStepEntity = DetailUploadOnestepActivity.this.taskEntity.adSteps.get(0);
                // Step types 0, 1 and 2 each select one of three fixed medal labels. Any other
                // type hides the medal.
                switch (taskStepEntity.stepType) {
                    case 0:
                        mMedalText.setVisibility(View.VISIBLE);
                        mMedalText.setText("金牌");
                        break;
                    case 1:
                        mMedalText.setVisibility(View.VISIBLE);
                        mMedalText.setText("银牌");
                        break;
                    case 2:
                        mMedalText.setVisibility(View.VISIBLE);
                        mMedalText.setText("铜牌");
                        break;
                    default:
                        mMedalText.setVisibility(View.GONE);
                        break;
                }
                // The reward tip is shown only when promotePrice is positive. The displayed amount
                // is incomeAll plus promotePrice with two decimals; if that string is longer than
                // 6 characters and has a dot, the decimals are cut off. For example, "12345.67"
                // becomes "12345", while "12.30" is kept as it is.
                TaskDialogHelper.getInstance().loadCardPrice(mActivity, taskStepEntity.stepType, new ProgressListener() {

                    @Override
                    public void onProgressChanged(boolean showCard, float promotePrice) {
                        if (promotePrice > 0) {
                            mRewardTipLayout.setVisibility(View.VISIBLE);
                            mRewardTipText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(promotePrice, 1));
                        } else {
                            mRewardTipLayout.setVisibility(View.GONE);
                        }
                        String price = StringUtil.formatFloatGrouped(DetailUploadOnestepActivity.this.taskEntity.incomeAll + promotePrice, 2);
                        if (price.length() > 6 && price.contains(".")) {
                            price = price.substring(0, price.lastIndexOf("."));
                        }
                        moneyText.setText("+" + price);
                    }
                });

                // The deadline is stored as absolute epoch seconds, so the Handler only needs to
                // subtract the current time. For example, a current time of 1000 s and a
                // remainTime of 600 give an endSecond of 1600.
                taskStepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + taskStepEntity.remainTime;

                // updateStatusView runs once the items are loaded, even when the list is empty.
                // The floating data (title, logo and one SuspensionEntity per item) is rebuilt
                // only when at least one item exists.
                taskItemsView.setStepEntity(taskStepEntity, new TaskUploadItemsView.ItemsLoadListener() {

                    @Override
                    public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                        if (null != items && items.size() > 0) {
                            xuanfuData = new XuanfuDataInfoEntity();
                            xuanfuData.title = DetailUploadOnestepActivity.this.taskEntity.title;
                            xuanfuData.imgUrl = DetailUploadOnestepActivity.this.taskEntity.logo;
                            suspensionList = new ArrayList();
                            for (TaskUploadItemEntity item : items) {
                                suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
                            }
                            xuanfuData.list = suspensionList;
                        }
                        updateStatusView();
                    }
                });
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Of all received actions, only the
     * key_one_guanzhu action reaches showGuanzhuPanel.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent it) {
            Logger.error("打印服务信息", it.getAction());
            if (it.getAction().equals("com.belnelin.huluz.key_one_guanzhu")) {
                showGuanzhuPanel();
            }
        }
    };

    //显示关注面板
    private void showGuanzhuPanel() {
        // The panel appears only for a loaded task whose title contains the keyword, after
        // loadGuanzhuDetail has stored an entity with haveGuanzhu set. Because guanzhuShown is
        // never cleared, the slide-in runs at most once per activity instance.
        if (null != taskEntity && StringUtil.isNotBlank(taskEntity.title) && taskEntity.title.contains("关注")) {
            if (guanzhuEntity != null && guanzhuEntity.haveGuanzhu && !guanzhuShown) {
                // Clearing the flag lets the next scroll slide the freshly shown panel back off to
                // the right.
                guanzhuAnimPlayed = false;
                guanzhuShown = true;
                leftTorightAnim(guanzhuLayout);
            }
        }
    }

    /**
     * Given to taskItemsView as its first listener. onComplete shows the loading indicator, while
     * onStart and onError hide it. After onData, the refresh and the reward chain that follows end
     * with hideLoading once the tickets are loaded.
     */
    private TaskCallback flowListener = new TaskCallback() {

        @Override
        public void onStart() {
            hideLoading();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(mContext, msg);
            hideLoading();
        }

        @Override
        public void onData(String url, String savePath) {
            // The page reloads first, so the step's new showStatus is shown behind the reward
            // dialogs.
            onRefresh();
            // The callbacks run in a chain: onToggle records the sign-in checkbox, onConfirm loads
            // today's cards for the step and then opens the reward dialog with that choice, and
            // onCancel resets the choice to false.
            TaskDialogHelper.getInstance().loadTodaySignStatus(mActivity, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    TaskDialogHelper.getInstance().loadCardToday(mActivity, taskStepEntity.stepId, new TicketListListener() {

                        @Override
                        public void onTicketsLoaded(boolean showTickets, List<TicketEntity> tickets, boolean showCardStatus, CardTomorrowEntity cardTomorrowEntity) {
                            hideLoading();
                            requestTaskRewardDialog(DetailUploadOnestepActivity.this.mSignChecked, taskStepEntity, tickets, cardTomorrowEntity);
                        }
                    });
                }

                @Override
                public void onToggle(boolean checked) {
                    mSignChecked = checked;
                }

                @Override
                public void onCancel() {
                    mSignChecked = false;
                }
            });
        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }
    };

    /**
     * The second listener handed to taskItemsView. It shows error messages and ignores every other
     * event.
     */
    private TaskCallback emptyFlowListener = new TaskCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(mContext, msg);
        }

        @Override
        public void onData(String url, String savePath) {
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Needs taskEntity and taskStepEntity to be loaded, since it reads adId and updates the step.
     * The loading indicator shown here is hidden in onFinish.
     */
    private void receiveTask() {
        showLoading(mContext);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId), new JsonResponseHandler(mContext, ReceiveTaskResult.class) {

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.server_error2));
            }

            @Override
            public void onFinish() {
                DetailUploadOnestepActivity.this.hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                ReceiveTaskResult rcvResult = (ReceiveTaskResult) result;
                if (null != rcvResult) {
                    if (rcvResult.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(mActivity, "领取成功啦，赶紧去赚钱吧～");
                        // After a successful claim, the step is moved to status 1 on the client
                        // without reloading, so the countdown and the submit button appear at
                        // once.
                        taskStepEntity.showStatus = 1;
                        if (null != rcvResult.data) {
                            // The deadline is recomputed from the server's remainTime only when
                            // the response has data. Otherwise the endSecond from the last detail
                            // load is kept.
                            taskStepEntity.remainTime = rcvResult.data.remainTime;
                            taskStepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + taskStepEntity.remainTime;
                        }
                        // Rebinding the step makes taskItemsView reload its items, and the
                        // callback's updateStatusView starts the countdown for status 1.
                        // taskDownloader.handleAction then runs for the newly claimed task.
                        taskItemsView.setStepEntity(taskStepEntity, new TaskUploadItemsView.ItemsLoadListener() {

                            @Override
                            public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                                updateStatusView();
                            }
                        });
                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Called from onResume after a pause. checkPermissionStates refreshes overlayGranted and
     * usageAccessGranted; when both are true the overlay hint is hidden, and otherwise it is shown
     * again.
     */
    public void handleTaskClick() {
        checkPermissionStates();
        if (overlayGranted && usageAccessGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Created with this activity during field setup. Because the Handler is static and holds only
     * a WeakReference, a message handled after the activity is gone does nothing.
     */
    public DetailUploadOnestepActivity.CountdownHandler timerHandler = new DetailUploadOnestepActivity.CountdownHandler(this);

    /**
     * Does nothing until a step is loaded. It sets the views in four passes, and later passes
     * override earlier ones: status text and button, then the four step markers, then visibility
     * by aimType, and finally the downloader state check.
     */
    private void updateStatusView() {
        if (null != taskStepEntity) {
            switch (taskStepEntity.showStatus) {
                case -2:
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setText("开始任务");
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(taskStepEntity.tips);
                    statusText.setTextColor(getResources().getColor(R.color.color_ff4e50));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("审核未通过，请点击重新开始");
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("任务将在24h内审核完成～");
                    statusText.setTextColor(getResources().getColor(R.color.font_b));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("任务审核中");
                    actionText.setEnabled(false);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("剩余时间：");
                    statusText.setTextColor(getResources().getColor(R.color.font_b));
                    // Stopping the old threads before starting a new one keeps one live ticker per
                    // call. Without it, each refresh while in status 1 would add another thread
                    // posting every second.
                    stopCountdowns();
                    startCountdown();
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    // The button text adds taskItemsView.getImgStr() to a fixed prefix, so it
                    // follows the current images; onActivityResult calls this method again after
                    // an image is picked.
                    actionText.setText("提交" + taskItemsView.getImgStr());
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("任务已经完成");
                    statusText.setTextColor(getResources().getColor(R.color.font_b));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("奖励已经发放");
                    actionText.setEnabled(false);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Exactly one step marker is selected: 2 or 3 select the done marker, 0 the review
            // marker, 1 the submit marker, and -2, -1 or any other value the start marker.
            if (taskStepEntity.showStatus == 2 || taskStepEntity.showStatus == 3) {
                mStepDoneText.setSelected(true);
                mStepReviewText.setSelected(false);
                mStepSubmitText.setSelected(false);
                mStepStartText.setSelected(false);
            } else {
                if (taskStepEntity.showStatus == 0) {
                    mStepDoneText.setSelected(false);
                    mStepReviewText.setSelected(true);
                    mStepSubmitText.setSelected(false);
                    mStepStartText.setSelected(false);
                } else if (taskStepEntity.showStatus == 1) {
                    mStepDoneText.setSelected(false);
                    mStepReviewText.setSelected(false);
                    mStepSubmitText.setSelected(true);
                    mStepStartText.setSelected(false);
                } else {
                    mStepDoneText.setSelected(false);
                    mStepReviewText.setSelected(false);
                    mStepSubmitText.setSelected(false);
                    mStepStartText.setSelected(true);
                }
            }


            // Status -2 returns here, which skips both the aimType visibility rules and the
            // downloader-state check below.
            if (null != taskStepEntity) {
                switch (taskStepEntity.showStatus) {
                    case -2:
                        return;
                    default:
                        // For aimType 1, the button is shown only while the package named by
                        // packageId is installed. aimType 2 shows both the progress view and the
                        // button. Any other type hides the progress view and shows the button.
                        if (taskEntity.aimType == 1) {
                            if (TaskDialogHelper.getInstance().isPackageInstalled(mActivity, taskEntity.packageId)) {
                                actionText.setVisibility(View.VISIBLE);
                            } else {
                                actionText.setVisibility(View.GONE);
                            }
                        } else if (taskEntity.aimType == 2) {
                            taskDownloader.setProgressVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                        } else {
                            taskDownloader.setProgressVisibility(View.GONE);
                            actionText.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            // Downloader state 1 hides the action button last, overriding every visibility choice
            // made above.
            if (taskDownloader.getState() == 1) {
                actionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from updateStatusView for status 1, right after stopCountdowns. Each call
     * creates a new flag and a new thread and records both in the lists.
     */
    private void startCountdown() {
        //开启倒计时
        DetailUploadOnestepActivity.CountdownFlag countdownFlag = new DetailUploadOnestepActivity.CountdownFlag(true);
        countdownFlags.add(countdownFlag);
        DetailUploadOnestepActivity.CountdownThread taskStatusThread = new DetailUploadOnestepActivity.CountdownThread(countdownFlag);
        countdownThreads.add(taskStatusThread);
        taskStatusThread.start();
    }

    /**
     * Flips every recorded flag, including those of threads that have already stopped. It does not
     * interrupt the threads, so each one can post one more tick before it sees the flag.
     */
    public void stopCountdowns() {
        for (DetailUploadOnestepActivity.CountdownFlag countdownFlag : countdownFlags) {
            countdownFlag.running = false;
        }
    }

    /**
     * Ticks once per second until its flag is cleared. Each tick goes to the shared timerHandler,
     * so the countdown text is updated on the main thread.
     */
    private class CountdownThread extends Thread {
        private int tick;
        private DetailUploadOnestepActivity.CountdownFlag flag;

        public CountdownThread(DetailUploadOnestepActivity.CountdownFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (flag.running) {
                try {
                    tick++;
                    Message msg = new Message();
                    msg.what = 1;
                    // The message carries the current step object, and the Handler computes the
                    // time left from that object's endSecond.
                    msg.obj = taskStepEntity;
                    // Every thread posts to the same Handler, so removing pending what-1 messages
                    // first keeps at most one tick queued at a time.
                    timerHandler.removeMessages(1);
                    timerHandler.sendMessageDelayed(msg, 1);
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Each thread gets its own flag object. The loop condition reads that object's field rather
     * than a value copied when the thread started.
     */
    private class CountdownFlag {
        public boolean running = false;

        public CountdownFlag(boolean running) {
            this.running = running;
        }
    }

    /**
     * Turns a what-1 message into the status-line text. Other message codes, or a message arriving
     * after the activity has been collected, are ignored.
     */
    static class CountdownHandler extends Handler {
        WeakReference<Activity> CtivityRef;

        public CountdownHandler(Activity CtivityRef) {
            this.CtivityRef = new WeakReference<Activity>(CtivityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = CtivityRef.get();
            if (null != activity) {
                DetailUploadOnestepActivity doingActivity = (DetailUploadOnestepActivity) activity;
                switch (msg.what) {
                    case 1:
                        String tip = "";
                        TaskUploadStepEntity itemEntity = (TaskUploadStepEntity) msg.obj;
                        // Time left in seconds as deadline minus now. For example, 125 gives a
                        // minutes part of 2 (125/60) and a seconds part of 5 (125%60). At 45 the
                        // minutes part is left out because it is below 60.
                        long remain = itemEntity.endSecond - System.currentTimeMillis() / 1000;
                        // At or past the deadline, the step drops to status -2 and the countdowns
                        // stop. The expiry tip is written after updateStatusView has already
                        // hidden the status line for that status.
                        if (remain <= 0) {
                            tip = "已经到达任务截止时间，请重新开始";
                            doingActivity.taskStepEntity.showStatus = -2;
                            doingActivity.updateStatusView();
                            doingActivity.stopCountdowns();
                        } else {
                            tip = "剩余时间：";
                            if (remain >= 60) {
                                tip += remain / 60 + "分";
                            }
                            tip += remain % 60 + "秒";
                        }
                        doingActivity.statusText.setText(tip);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * First restores the dim level, dismisses the popup, clears morePopup and resets the title
     * arrow, then handles the tapped row. The top row opens the FAQ, the middle row opens the
     * teaching video for the task's aimType, and the bottom row asks for confirmation before
     * requestForgetTask.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            morePopup.dimActivity(mActivity, 1f);
            morePopup.dismiss();
            morePopup = null;
            titleView.rotateArrow(false);
            switch (v.getId()) {
                case R.id.top_item:
                    ActivityNavigator.openFaq(mActivity);
                    break;
                case R.id.middle_item:
                    ActivityNavigator.openAnswerWeb(mActivity, YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
                    titleView.rotateArrow(false);
                    break;
                case R.id.bottom_item:
                    if (!dialogShowing) {
                        dialogShowing = true;
                        ConfirmDialog3 dialog = new ConfirmDialog3(mActivity, new ReadyListener() {
                            @Override
                            public void onReady() {
                                requestForgetTask(taskId);
                            }

                            @Override
                            public void onClick() {
                            }
                        });

                        // The confirm dialog is shown only while the activity is not finishing and
                        // the dialog is not already showing. The title and content are set after
                        // show.
                        if (!mActivity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                            dialog.setTitle("要狠心放弃吗？");
                            dialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                        dialogShowing = false;
                    }
                    break;
            }
        }
    };

    /**
     * Repeated taps do nothing while a popup is already open. showTeach is passed as true unless
     * the task is loaded and YdApplication has non-blank teaching-video text for its aimType. The
     * popup sits 10dp from the right and 68dp from the top.
     */
    private void showMorePopup(View view) {
        if (null == morePopup) {
            boolean showTeach = true;
            if (null != taskEntity && StringUtil.isNotBlank(YdApplication.getInstance().getTeachVideo(taskEntity.aimType))) {
                showTeach = false;
            }
            morePopup = new OptionPopup(mActivity, popupClickListener, false, showTeach, false);
            morePopup.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, ScreenUtil.dp2px(mActivity, 10), ScreenUtil.dp2px(mActivity, 68));
            // Outside taps or back presses undo the dim, clear the reference and reset the arrow,
            // so the next tap on the title's right view builds a fresh popup.
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    morePopup.dimActivity(mActivity, 1f);
                    morePopup.dismiss();
                    morePopup = null;
                    titleView.rotateArrow(false);
                }
            });
        }
    }

    /**
     * Runs from the end of the guanzhu request chain. It refreshes the downloader and status view
     * on every call, while the guide-or-panel decision below runs only once per activity instance
     * because of mGuideChecked.
     */
    private void checkGuide() {
        taskDownloader.setTask(taskEntity);
        taskDownloader.refreshButtonState();
        updateStatusView();
        try {
            if (!mGuideChecked) {
                mGuideChecked = true;
                if (null != taskStepEntity && null != taskEntity) {
                    if (taskEntity.aimType == 1) {
                        // For aimType 1, no guide appears while the downloader is in state 1 or 2,
                        // or while the step is under review or finished, and the guanzhu panel is
                        // never shown from this branch.
                        if (taskDownloader.getState() == 1 || taskDownloader.getState() == 2) {
                            return;
                        }
                        if (taskStepEntity.showStatus == 0 || taskStepEntity.showStatus == 2 || taskStepEntity.showStatus == 3) {
                            return;
                        }
                        // guidedStep is URL-decoded before use. The guide dialog appears only when
                        // the stored time for this task is not on the same day as now, which
                        // limits it to once per calendar day per task.
                        if (null != taskEntity && StringUtil.isNotBlank(taskEntity.guidedStep)) {
                            String guildDtep = StringUtil.urlDecode(taskEntity.guidedStep);
                            if (StringUtil.isNotBlank(guildDtep) && guildDtep.split("\\|").length > 0) {
                                long currentTime = System.currentTimeMillis();
                                long preTime = YdApplication.getInstance().getLong("" + taskId, 0L);
                                if (!TimeUtils.isSameDay(currentTime, preTime)) {
                                    showGuideDialog(guildDtep);
                                    YdApplication.getInstance().saveLong("" + taskId, currentTime);
                                }
                            }
                        }
                    } else {
                        // For other aim types, every path that does not show the guide dialog
                        // shows the guanzhu panel instead, and a step under review or finished
                        // goes straight to the panel.
                        if (taskStepEntity.showStatus == 0 || taskStepEntity.showStatus == 2 || taskStepEntity.showStatus == 3) {
                            showGuanzhuPanel();
                            return;
                        }
                        if (StringUtil.isNotBlank(taskEntity.guidedStep)) {
                            String guildDtep = StringUtil.urlDecode(taskEntity.guidedStep);
                            if (StringUtil.isNotBlank(guildDtep) && guildDtep.split("\\|").length > 0) {
                                long currentTime = System.currentTimeMillis();
                                long preTime = YdApplication.getInstance().getLong("" + taskId, 0L);
                                if (!TimeUtils.isSameDay(currentTime, preTime)) {
                                    showGuideDialog(guildDtep);
                                    YdApplication.getInstance().saveLong("" + taskId, currentTime);
                                } else {
                                    showGuanzhuPanel();
                                }
                            } else {
                                showGuanzhuPanel();
                            }
                        } else {
                            showGuanzhuPanel();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field on dismissal makes the next showGuideDialog call build a new dialog
     * rather than reuse a closed one.
     */
    private void onGuideDismiss(DialogInterface dialog) {
        textListDialog = null;
    }

    /**
     * Reuses a dialog that is still referenced and otherwise builds one. Closing it through the
     * cancel action shows the guanzhu panel and then continues the task: statuses 1 and -1 call
     * handleAction, and -2 clicks the action button, which goes through onClick's claim path.
     */
    private void showGuideDialog(String content) {
        if (null == textListDialog) {
            textListDialog = new TextListDialog(mActivity, content, 1, new ActionListener() {

                @Override
                public void onCancelAction() {
                    if (null != taskStepEntity) {
                        showGuanzhuPanel();
                        if (null != taskStepEntity) {
                            if (taskStepEntity.showStatus == 1) {
                                taskDownloader.handleAction();
                            } else if (taskStepEntity.showStatus == -1) {
                                taskDownloader.handleAction();
                            } else if (taskStepEntity.showStatus == -2 ) {
                                actionText.performClick();
                            }
                        }
                    } else {
                        showGuanzhuPanel();
                    }
                }

                @Override
                public void onAction() {
                }
            });
        }
        // The dialog is shown only while the activity is not finishing. The dismiss listener is
        // attached again on every call.
        if (!mActivity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        textListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onGuideDismiss(dialog);
            }
        });
    }

    /**
     * The first page load depends on these two permissions: granting them runs onRefresh, and
     * denying them closes the activity.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<PermissionEntity>();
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

    private void loadGuanzhuDetail() {
        // Its onFinish continues the chain started by loadTaskDetail.
        HttpHelper.sendRequest(new RDetailOneGuanzhuRequest(), new JsonResponseHandler(mActivity, DetailOneGuanzhuResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                // For aimType 1, checkTaskChannel runs before checkGuide. Toggling records
                // isOtherchannel and cancelling also continue to checkGuide, while confirming only
                // stops refreshing. Other aim types go to checkGuide at once, and nothing runs
                // when taskEntity is null.
                stopRefreshing();
                if (null != taskEntity) {
                    if (taskEntity.aimType == 1) {
                        RequestHelper.checkTaskChannel(mActivity, taskEntity, new DialogActionListener() {

                            @Override
                            public void onConfirm() {
                                stopRefreshing();
                            }

                            @Override
                            public void onToggle(boolean checked) {
                                taskEntity.isOtherchannel = checked;
                                checkGuide();
                            }

                            @Override
                            public void onCancel() {
                                checkGuide();
                            }
                        });
                    } else {
                        checkGuide();
                    }
                }
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                DetailOneGuanzhuResult result = (DetailOneGuanzhuResult) baseResult;
                // Failures and tasks whose title lacks the keyword hide both panel layouts. Any
                // guanzhuEntity from an earlier load is kept.
                if (null == result || !result.success || null == result.data
                        ||null==taskEntity||!StringUtil.isNotBlank(taskEntity.title)||!taskEntity.title.contains("关注")) {
                    guanzhuLayout.setVisibility(View.GONE);
                    guanzhuHintLayout.setVisibility(View.GONE);
                    return;
                }
                guanzhuEntity = result.data;
                // Progress is shown as process/allNum, for example 3/10.
                guanzhuProgressText.setText(guanzhuEntity.process + "/" + guanzhuEntity.allNum);
            }
        });
    }

    /**
     * 关注面板从屏幕右侧滑入
     *
     * @param view
     */
    public void leftTorightAnim(View view) {
        // Hides the collapsed hint, shows the full panel and slides the given view in from a full
        // screen width to the right over 700 ms.
        guanzhuHintLayout.setVisibility(View.GONE);
        guanzhuLayout.setVisibility(View.VISIBLE);
        Animation translateAnimation = new TranslateAnimation(ScreenUtil.getScreenWidth(mActivity), 0, 0, 0);
        translateAnimation.setDuration(700);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 关注面板从收起位置滑出
     *
     * @param view
     */
    public void leftTorightAnimImg(View view) {
        // Shows the full panel again and slides the given view in from 81dp short of the right
        // edge, close to where RightToLeftAnim leaves it at 78dp.
        guanzhuLayout.setVisibility(View.VISIBLE);
        guanzhuHintLayout.setVisibility(View.GONE);
        Animation translateAnimation = new TranslateAnimation(ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dp2px(mActivity, 81), 0, 0, 0);
        translateAnimation.setDuration(700);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * Does nothing without a stored entity that has haveGuanzhu set. It always animates
     * guanzhuLayout rather than the argument, sliding it right until 78dp remains visible; at the
     * end the panel is hidden and the collapsed hint is shown.
     */
    public void RightToLeftAnim(View view) {
        if (null == guanzhuEntity || !guanzhuEntity.haveGuanzhu) {
            return;
        }
        Animation translateAnimation = new TranslateAnimation(0, ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dp2px(mActivity, 78), 0, 0);
        translateAnimation.setDuration(500);
        // fillAfter holds the panel at its end position until onAnimationEnd clears the animation
        // and hides the layout.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                guanzhuLayout.setAnimation(null);
                guanzhuLayout.setVisibility(View.GONE);
                guanzhuHintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        guanzhuLayout.startAnimation(translateAnimation);
    }

    @Override
    protected void initViews() {
        super.initViews();
        guanzhuHintLayout = findViewById(R.id.guanzhu_layout1);
        guanzhuLayout = findViewById(R.id.guanzhu_layout);
        commentTextOne = findViewById(R.id.comment_text_one);
        guanzhuProgressText = findViewById(R.id.guanzhu_progress);
        guanzhuHintLayout.setOnClickListener(this);
        guanzhuLayout.setOnClickListener(this);
        commentTextTwo = findViewById(R.id.comment_text_tw);
        mRewardTipLayout = (LinearLayout) findViewById(R.id.ghost_top_tip);
        mRewardTipText = (TextView) findViewById(R.id.ghost_top_tip_tv);
        mMedalText = (TextView) findViewById(R.id.task_exchange_text);
        dragView = (MyDragView) findViewById(R.id.mdv_act);
        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draggable view starts the three-day task request for this taskId.
                DetailUploadOnestepActivity.this.requestNew3DayTask(mActivity, taskId);
            }
        });

        titleView = (TitleView) findViewById(R.id.v_title);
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
        // The title starts with alpha 0 over the header image. The scroll listener raises it as
        // the page scrolls.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        refreshLayout.setOnRefreshListener(this);

        taskItemsView = (TaskUploadItemsView) findViewById(R.id.task_item_view);
        taskItemsView.setFlowListener(flowListener, emptyFlowListener);
        statusText = (TextView) findViewById(R.id.tv_time_label);
        progressView = (MyProgressView) findViewById(R.id.progress);
        mStepStartText = (TextView) findViewById(R.id.exp_c);
        mStepSubmitText = (TextView) findViewById(R.id.exp_b);
        mStepReviewText = (TextView) findViewById(R.id.exp_s);
        mStepDoneText = (TextView) findViewById(R.id.exp_a);

        mStepStartText.setText("开始任务");
        mStepSubmitText.setText("提交截图");
        mStepReviewText.setText("等待审核");

        moneyText = (TextView) findViewById(R.id.tv_money);
        mTagText = (TextView) findViewById(R.id.tv_tag);
        subtitleText = (TextView) findViewById(com.iBookStar.R.id.tv_des);
        actionText = (TextView) findViewById(R.id.tv_do);
        actionText.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.progress);
        // Progress, status line and action button all start hidden until updateStatusView has a
        // step to show.
        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        headerImage = findViewById(R.id.head_image);
        int width = ScreenUtil.getScreenWidth(mActivity);
        // The header keeps a 375:135 aspect ratio. For example, a 1080-pixel-wide screen gives a
        // height of 388 after integer division.
        int height = 135 * width / 375;
        ScreenUtil.setViewSize(mActivity, headerImage, width, height);
        headerContainer = findViewById(R.id.task_uploadone_header);
        scrollThreshold = statusBarHeight;
        // Top padding is the status-bar height plus 45dp, which keeps the header content below the
        // transparent title bar.
        headerContainer.setPadding(0, scrollThreshold + ScreenUtil.dp2px(mActivity, 45), 0, 0);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll while the panel is visible slides it away once, until
                // guanzhuAnimPlayed is cleared again.
                if (!guanzhuAnimPlayed && guanzhuLayout.getVisibility() == View.VISIBLE) {
                    Logger.error("开始滑动", "aaaaaaa");
                    guanzhuAnimPlayed = true;
                    RightToLeftAnim(guanzhuLayout);
                }

                // Above the threshold, the title alpha grows in proportion to the scroll: with a
                // threshold of 60, a scrollY of 30 gives 30*255/60 = 127. The light status-bar
                // style is re-applied on every scroll event in this range.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    titleDark = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(mActivity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(mActivity)
                            .reset()
                            .statusBarDarkFont(true,0.5f)
                            .flymeOSStatusBarFontColor(R.color.color_333333)
                            .fullScreen(true)
                            .init();
                }
            }
        });

        // The overlay hint views are sized from the screen width: the close image at wideWidth
        // with a 179:21 ratio, and both layouts at narrowWidth with a 325:200 ratio. For example,
        // a narrowWidth of 975 gives a height of 600.
        wideWidth = width - ScreenUtil.dp2px(mActivity, 198);
        narrowWidth = width - ScreenUtil.dp2px(mActivity, 50);
        overlayView = findViewById(R.id.rl_tip);
        closeImage = (ImageView) findViewById(R.id.img_bg);
        overlayLayoutA = (RelativeLayout) findViewById(R.id.setting_ll);
        overlayLayoutB = (RelativeLayout) findViewById(R.id.rl_set);
        usageTipText = (TextView) findViewById(R.id.qd);
        overlayTipText = (TextView) findViewById(R.id.fx);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);

        overlayView.setOnClickListener(this);
        ScreenUtil.setViewSize(mActivity, closeImage, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(mActivity, overlayLayoutA, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(mActivity, overlayLayoutB, narrowWidth, narrowWidth * 200 / 325);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 passes a picked image to taskItemsView and then redraws the button text. For
        // request 16452, a non-zero key_data extra clicks the action button when the step is at
        // -2, while a missing or zero extra closes the activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    taskItemsView.handleSelectedImage(data);
                    updateStatusView();
                    break;
                case 16452:
                    if (data != null && data.getIntExtra("com.belnelin.huluz.key_data", 0) != 0) {
                        if (taskStepEntity != null && taskStepEntity.showStatus == -2) {
                            actionText.performClick();
                        }
                    } else {
                        finish();
                    }
                    break;
            }
        } else if (requestCode == 4047 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                overlayGranted = true;
                ToastUtil2.showNonEmptyMessage(mActivity, "授权成功");
                if (overlayGranted) {
                    overlayView.setVisibility(View.GONE);
                    taskDownloader.handleAction();
                } else {
                    showOverlayLayouts();
                }
            } else {
                ToastUtil2.showNonEmptyMessage(mActivity, "授权失败");
                showOverlayLayouts();
                //授权失败的提示
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press shows the forget guide unless the account_guide_forget preference
        // is set. Stepping through it sets mForgetGuideShown and calls this method again; that
        // second pass saves the preference and exits, so the guide never appears again.
        if (!mForgetGuideShown) {
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
                GuideManager.getInstance().showForgetGuide(mActivity, new GuideListener() {
                    @Override
                    public void onGuideShow(com.app.hubert.guide.core.Controller controller) {
                        DetailUploadOnestepActivity.this.guideHelper = controller;
                    }

                    @Override
                    public void onGuideStep(int step) {
                    }

                    @Override
                    public void onGuideNext() {
                        mForgetGuideShown = true;
                        DetailUploadOnestepActivity.this.onBackPressed();
                    }
                });
                return;
            }
        } else {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        }
        // Before closing, the source screen is notified, any running download is cancelled and the
        // activity finishes.
        if (sourceType == 1) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
        } else if (sourceType == 2) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
        }
        if (null != taskDownloader) {
            taskDownloader.cancelDownload();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below.
        super.onClick(v);
        switch (v.getId()) {
            // Statuses -2 and -1 claim the task only when a SIM is ready, several SIMs are present
            // or the account_SIM_OUT preference is set. Status 0 shows a wait message, status 1
            // asks taskItemsView to check and upload, and every other status does nothing.
            case R.id.tv_do:
                if (null != taskStepEntity) {
                    switch (taskStepEntity.showStatus) {
                        case -2:
                        case -1:
                            //开始任务
                            if (mApp.hasReadySim() || mApp.hasMultiSim(mActivity) || mApp.getBoolean("account_SIM_OUT", false)) {
                                receiveTask();
                            } else {
                                ToastUtil2.showNonEmptyMessage(mContext, "请插入SIM卡后再开始任务");
                            }
                            break;
                        case 0:
                            ToastUtil2.showNonEmptyMessage(mContext, "正在审核中，请耐心等待");
                            break;
                        case 1:
                            //任务已经开始
                            taskItemsView.checkAndUpload();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                break;
            case R.id.qd:
                openUsageAccessSettings(mActivity);
                break;
            // Tapping the collapsed hint clears the scroll flag and slides the full panel back in,
            // so the next scroll can collapse it again.
            case R.id.guanzhu_layout1:
                guanzhuAnimPlayed = false;
                leftTorightAnimImg(guanzhuLayout);
                break;
            case R.id.guanzhu_layout:
                ActivityNavigator.openGuanzhuPage(mActivity);
                break;
            case R.id.fx:
                requestOverlayPermission(mActivity);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read and the receiver is registered before super.onCreate runs.
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        sourceType = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        mTaskKey = "" + taskId;
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("com.belnelin.huluz.key_one_guanzhu");
        registerReceiver(statusReceiver, statusIntentFilter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_uploadonestep);
        // The lists must exist before requestPermissions, because a grant leads to onRefresh,
        // which iterates countdownFlags.
        countdownThreads = new ArrayList<>();
        countdownFlags = new ArrayList<>();

        initViews();
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdowns first lets the threads exit on their next wake. The receiver is
        // unregistered after the base teardown.
        stopCountdowns();
        super.onDestroy();
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen left the foreground, so the next onResume rechecks the permission
        // hint through handleTaskClick.
        paused = true;
    }

    @Override
    public void onRefresh() {
        stopCountdowns();
        TaskDialogHelper.getInstance().loadConfigList(mActivity, new String[]{"guanzhu_ad_detail_comment"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tags) {
                try {
                    // The config text is split on ";;". For example, "a;;b" puts a in the first
                    // comment view and b in the second, fewer than two parts leave both views
                    // unchanged, and an empty tag list throws an exception that is only printed.
                    String[] datas = tags.get(0).split(";;");
                    if (datas.length >= 2) {
                        RichTextHelper.setRichTextPlain(mActivity, commentTextOne, datas[0]);
                        RichTextHelper.setRichTextPlain(mActivity, commentTextTwo, datas[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTagsError() {

            }
        });

        mLoadType = 2;
        // loadTaskDetail and checkNew3Day run only once checkTaskUserWithError reports a loading
        // start.
        checkTaskUserWithError(taskId, new LoadingCallback() {

            @Override
            public void onLoadingStart() {
                loadTaskDetail();
                checkNew3Day();
            }

            @Override
            public void onLoadingMessage(String msg) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        taskDownloader.refreshButtonState();
        updateStatusView();
        if (paused) {
            paused = false;
            handleTaskClick();
        }
    }
}
