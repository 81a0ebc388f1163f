/*
 * Runs the download, install and launch flow for one reward task's app at a time, behind a
 * clickable progress button. refreshButtonState, or refreshMarketButtonState for the market
 * variant, works out a state code from whether the package is installed and whether a complete APK
 * sits at the computed file path. Click handling then switches on that code to start or pause a
 * download, install, launch, uninstall or open a help page. Downloads are written to filePath by
 * the async HTTP client. Their percent progress and completion are stored in a greenDAO table
 * keyed by adId, so a paused download shows as resumable later. A task must be set through setTask
 * or bindTask before a refresh or a click does anything.
 */
package com.belnelin.huluz.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageDirs;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.dialog.InstallTipDialog;
import com.belnelin.huluz.activity.task.CpaTaskActivity;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.DetailCpaUrlActivity;
import com.belnelin.huluz.activity.task.DetailTypeMoreActivity;
import com.belnelin.huluz.activity.task.DetailUploadManystepsActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.db.TaskDownApk;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.greendao.gen.TaskDownApkDao;
import com.belnelin.huluz.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.LinerProgressView;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;

import cz.msebera.android.httpclient.Header;

public class TaskDownloader implements AdRewardListener {

    private Activity activity;
    private LinerProgressView linerProgressView;
    private MyProgressView progressView;
    private TextView descView;
    private TextView statusView;
    private TaskEntity task;
    /**
     * State code read by both click handlers: 1 means installed but not acceptable (channel
     * mismatch, or isOtherchannel set), 2 means installed with a matching channel, 3 means not
     * installed with no complete APK, and 4 means a complete APK is waiting to be installed. It
     * stays 0 until a refresh assigns it.
     */
    private int state = 0;
    private RequestHandle requestHandle;
    /**
     * filePath is the download target built from downloadDir, taskKey and the URL's last segment.
     * apkPath equals filePath only once that file is judged complete, and is otherwise empty;
     * updateInstallState and the install calls depend on that difference.
     */
    private String apkPath, filePath;
    private String downloadDir;
    /**
     * Only when this is 0 does refreshButtonState also refresh the description text; bindTask sets
     * it to -1 to skip that step.
     */
    private int mode = 0;
    private TaskDownApk downApk;
    private TaskDownApkDao dao;
    private boolean suppressCallback;
    /**
     * Prefix that makes each task's file name unique: the package id with dots turned into
     * underscores, followed by the adId.
     */
    private String taskKey;
    /**
     * Set once an account message has been shown, so that later failed or empty lookups do not
     * replace it with the registration hint.
     */
    private boolean accountFilled;
    /**
     * Last download progress as a whole percent from 0 to 100, which is also the value written to
     * the database row.
     */
    private int progress;
    /**
     * Total size reported by the most recent progress callback; saveProgress does nothing while
     * this is 0, so no row is written before the server gives a size.
     */
    private long totalLength;
    /**
     * Guards against starting a second request and makes the refresh methods return early, so a
     * download in progress is never redrawn as idle.
     */
    private boolean downloading;
    /**
     * Makes the first progress callback that reports a known size create or update the database
     * row once per download, instead of writing on every callback.
     */
    private boolean progressReported;
    /**
     * Once set, saveProgress stops overwriting the row, so a late cancel or failure cannot bring
     * back a partial progress value after markDownloadComplete.
     */
    private boolean downloadFinished;

    private InstallTipDialog phoneDialog;

    /**
     * Button constructor used with the description view; a click before a task is set only shows a
     * wait message, and otherwise goes through handleAction.
     */
    public TaskDownloader(Activity activity,  int mode, MyProgressView progressView, TextView desc_view) {
        this.activity = activity;
        this.progressView = progressView;
        progressView.setOnClickListener(v -> {
            if (task == null) {
                ToastUtil2.showNonEmptyMessage(activity, activity.getString(R.string.wait));
                return;
            }
            handleAction();
        });
        this.descView = desc_view;
        this.mode = mode;
        downloadDir = StorageDirs.getApkDir(activity);
        initDao();
    }

    /**
     * Same as the button constructor but also keeps a status label, which fetchAccountInfo and
     * updateDescription fill in; clicks go through onProgressClick.
     */
    public TaskDownloader(Activity activity, int mode, MyProgressView progressView, TextView desc_view, TextView status_view) {
        this.activity = activity;
        this.progressView = progressView;
        this.descView = desc_view;
        this.statusView = status_view;
        progressView.setOnClickListener(view -> onProgressClick(view));
        this.mode = mode;
        downloadDir = StorageDirs.getApkDir(activity);
        initDao();
    }

    /**
     * Constructor without views; bindTask supplies the progress view later, and any method that
     * touches progressView before that would have no view to use.
     */
    public TaskDownloader(Activity activity) {
        this.activity = activity;
        downloadDir = StorageDirs.getApkDir(activity);
        initDao();
    }

    /**
     * Constructor for the market download, whose clicks go to handleMarketAction and whose drawing
     * goes to linerProgressView instead of progressView.
     */
    public TaskDownloader(Activity activity, LinerProgressView linerProgressView) {
        this.activity = activity;
        this.linerProgressView = linerProgressView;
        linerProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (task == null) {
                    ToastUtil2.showNonEmptyMessage(activity, activity.getString(R.string.wait));
                    return;
                }
                handleMarketAction();
            }
        });
        downloadDir = StorageDirs.getApkDir(activity);
        initDao();
    }

    /**
     * Looks up the trial account for this device, phone and adId, and shows it in the description
     * view; it does nothing when no description view was given.
     */
    private void fetchAccountInfo() {
        if (descView == null) {
            return;
        }
        String deviceId = YdApplication.getInstance().getDeviceId_2();
        Logger.error("bbbbbb---getGameAccount", "下载里面调用");
        HttpHelper.sendRequest(new RGetTaskCplAccountRequest(deviceId, task.phone, task.adId), new JsonResponseHandler(activity, TaskCplAccountResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                TaskCplAccountResult cplResult = (TaskCplAccountResult) result;
                // A result counts as found only if it is present, successful, has data and a
                // non-blank accountMsg; any other answer falls through to the "not registered"
                // branch.
                if (cplResult != null && cplResult.isSuccess() && cplResult.data != null && StringUtil.isNotBlank(cplResult.data.accountMsg)) {
                    accountFilled = true;
                    if (statusView != null) {
                        statusView.setText("试玩信息");
                    }
                    descView.setText(cplResult.data.accountMsg);
                    // Tells other screens through a broadcast that account info is now available
                    // for the task.
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_task_cpl"));
                } else {
                    if (statusView != null) {
                        statusView.setText("还未注册");
                    }
                    // The registration hint with the support link is drawn as rich text only if no
                    // account message was shown earlier by this instance.
                    if (!accountFilled) {
                        String desc = "下载安装并注册新账号，若返回刷新仍<strong><span style=\"color:#7F543E!important\">未显示游戏信息账号，请不要继续试玩 !!! </span></strong>  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' style=\"text-decoration:underline;\">联系客服</a>";
                        RichTextHelper.setRichTextWithAction(activity, descView, desc);
                    }
                }
            }

            // A network error is treated the same way as a result with no account.
            @Override
            public void onError() {
                if (statusView != null) {
                    statusView.setText("还未注册");
                }
                if (!accountFilled) {
                    String desc = "下载安装并注册新账号，若返回刷新仍<strong><span style=\"color:#7F543E!important\">未显示游戏信息账号，请不要继续试玩 !!! </span></strong>  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' style=\"text-decoration:underline;\">联系客服</a>";
                    RichTextHelper.setRichTextWithAction(activity, descView, desc);
                }
            }
        });
    }

    /**
     * Works out the state from the device: an installed package gives 2 if its channel matches the
     * task and 1 if not. Otherwise the state is 3 or 4 depending on whether apkPath was set, so
     * refreshButtonState must compute apkPath first.
     */
    private void updateInstallState() {
        if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {        // 已安装
            if (TaskDialogHelper.getInstance().isChannelMatch(activity, task.packageId, task.channelClassName, task.channelKey, task.channel)) {
                state = 2;
            } else {
                state = 1;
            }
        } else {
            if (TextUtils.isEmpty(apkPath)) {
                state = 3;
            } else {
                state = 4;
            }


        }
    }

    /**
     * Starts streaming task.downUrl into filePath; a second call while downloading is ignored. The
     * bar first shows any saved percent, so a resumed task does not jump back to zero before the
     * first callback.
     */
    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        progressReported = false;
        downloadFinished = false;
        //获取保存的进度
        progress = getSavedProgress();
        if (progress > 0) {
            progressView.setIsPause(false, "", progress);
        } else {
            progressView.setProgress(0);
        }
        requestHandle = HttpHelper.get(task.downUrl, new FileAsyncHttpResponseHandler(new File(filePath)) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Computed in long arithmetic and then cast, so large files do not overflow; for
                // example 2,500,000 of 10,000,000 bytes gives 25.
                progress = (int) (bytesWritten * 100 / totalSize);
                Logger.error("进度条", progress + "");
                totalLength = totalSize;
                // A pause clears downloading before the request has fully stopped, so this check
                // keeps late callbacks from redrawing the paused button.
                if (downloading) {
                    progressView.setProgress(progress);
                }
                if (!progressReported && totalLength > 0) {
                    progressReported = true;
                    saveProgress();
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the button becomes clickable again
                // however the request ends.
                progressView.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Logger.error("onSuccess", file.getPath());
                {
                    // downloading has to be false before refreshButtonState runs, because that
                    // method returns early while a download is active. downloadFinished keeps
                    // saveProgress from writing partial progress over the completed row.
                    downloading = false;
                    downloadFinished = true;
                    markDownloadComplete();
                    refreshButtonState();
                    // apkPath is set from the written file after the refresh, so the install below
                    // uses the real path even if the length check in the refresh did not accept
                    // the file.
                    apkPath = file.getPath();
                    //安装提示跳转
                    if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                        showPhoneDialog();
                    } else {
                        if (!TextUtils.isEmpty(apkPath)) {
                            TaskDialogHelper.getInstance().installApk(activity, apkPath);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", statusCode + "");
                {
                    // Progress is saved before downloading is cleared, and the button then shows
                    // the stored percent as a paused, resumable download.
                    saveProgress();
                    ToastUtil2.showNonEmptyMessage(activity, "下载失败，请稍后再试");
                    downloading = false;
                    progressView.setIsHasProgress();
                    progressView.setEnabled(true);
                    refreshButtonState();
                }
            }

        });
        // Reports the download start for this adId as soon as the request is queued, without
        // waiting for its result.
        RequestHelper.reportTaskDown(task.adId);
    }

    /**
     * Click handler for the status-label constructor; it behaves the same way as the inline
     * listener in the first constructor.
     */
    private void onProgressClick(View view) {
        if (task == null) {
            ToastUtil2.showNonEmptyMessage(activity, activity.getString(R.string.wait));
            return;
        }
        handleAction();
    }

    /**
     * Tasks marked isOtherchannel are set straight to state 1, whatever is installed; all other
     * tasks use the install and channel check.
     */
    private void updateChannelState() {
        if (!task.isOtherchannel) {
            updateInstallState();
        } else {
            state = 1;
        }
    }

    /**
     * Fills the description only for install tasks (aimType 1) and shows a fixed prompt for
     * aimType 2. For a matching installed package, dataType 1 or 3 and every uninstalled case
     * fetch the account info, while dataType 2 shows a prompt.
     */
    private void updateDescription() {
        if (descView == null) {
            return;
        }
        if (task.aimType == 2) {
            descView.setText("请按要求体验");
            return;
        }
        if (task.aimType != 1) {
            return;
        }
        switch (state) {
            case 1: { //已安装，但不是通过本应用下载
                if (statusView != null) {
                    statusView.setText("还未注册");
                }
                descView.setText("您安装的包不是通过云朵乐园下载，无法给您带来奖励");
                break;
            }
            case 2: { //已安装
                if (task.dataType == 2) {
                    descView.setText("请按要求体验");
                } else if (task.dataType == 1 || task.dataType == 3) {
                    fetchAccountInfo();
                }
                break;
            }
            default: {// 未安装情况
                fetchAccountInfo();
                break;
            }
        }
    }

    /**
     * Shows the install tip once, then installs the APK and broadcasts the floating-view action
     * when it is confirmed. The dialog is created lazily and cleared on confirm, so the next call
     * builds a new one.
     */
    private void showPhoneDialog() {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (phoneDialog == null) {
                    phoneDialog = new InstallTipDialog(activity, new ReadyListener() {
                        @Override
                        public void onClick() {
                            if (phoneDialog != null) {
                                phoneDialog.dismiss();
                                phoneDialog = null;
                            }
                            if (!TextUtils.isEmpty(apkPath)) {
                                TaskDialogHelper.getInstance().installApk(activity, apkPath);
                                activity.sendBroadcast(new Intent("com.belnelin.huluz.action_xuanfu_view"));
                            }
                        }

                        @Override
                        public void onReady() {
                        }
                    });
                }
                phoneDialog.show();
            } else {
                if (phoneDialog != null) {
                    phoneDialog.dismiss();
                }
                //无法弹框时直接安装
                if (!TextUtils.isEmpty(apkPath)) {
                    TaskDialogHelper.getInstance().installApk(activity, apkPath);
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_xuanfu_view"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //弹框出错时直接安装
            if (!TextUtils.isEmpty(apkPath)) {
                TaskDialogHelper.getInstance().installApk(activity, apkPath);
                activity.sendBroadcast(new Intent("com.belnelin.huluz.action_xuanfu_view"));
            }
        }

    }

    /**
     * Lazily takes the TaskDownApk DAO from the application's session; every database helper calls
     * it first, so it is safe to call more than once.
     */
    public void initDao() {
        if (dao == null) {
            dao = YdApplication.getDaoSession().getTaskDownApkDao();
        }
    }

    /**
     * Loads the single row for the task's adId into downApk, or null when none exists. greenDAO's
     * unique() throws when more than one row matches.
     */
    public void loadDownApk() {
        QueryBuilder<TaskDownApk> qb = dao.queryBuilder();
        qb.where(TaskDownApkDao.Properties.AdId.eq(task.adId));
        downApk = qb.unique();
    }

    public TaskEntity getTask() {
        return task;
    }

    /**
     * When true, handleAction skips handing clicks to the host activity and uses the state-based
     * handling below.
     */
    public void setSuppressCallback(boolean suppressCallback) {
        this.suppressCallback = suppressCallback;
    }

    /**
     * Click entry point. Unless suppressCallback is set, a click on one of the listed host screens
     * goes to that screen's handleTaskClick. Otherwise it switches on aimType and state, and
     * afterwards asks the host screen to refresh its task view.
     */
    public void handleAction() {
        if (!suppressCallback && activity instanceof DetailCpaActivity) {
            ((DetailCpaActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof DetailAnswerActivity) {
            ((DetailAnswerActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof DetailAnswerUrlActivity) {
            ((DetailAnswerUrlActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof TodayTaskActivity) {
            ((TodayTaskActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof DetailUploadOnestepActivity) {
            ((DetailUploadOnestepActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof DetailUploadManystepsActivity) {
            ((DetailUploadManystepsActivity) activity).handleTaskClick();
        } else if (!suppressCallback && activity instanceof DetailTypeMoreActivity) {
            ((DetailTypeMoreActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof DetailCpaUrlActivity) {
            ((DetailCpaUrlActivity) activity).handleTaskClick();
            return;
        } else if (!suppressCallback && activity instanceof CpaTaskActivity) {
            ((CpaTaskActivity) activity).handleTaskClick();
            return;
        }

        if (task == null) {
            return;
        }
        if (task.aimType == 2) {
            // The app is launched only when packageId is non-blank, is not the literal "1", and is
            // installed; every other case opens the help page with the task's URL, title, id and
            // package.
            if (StringUtil.isNotBlank(task.packageId) && !task.packageId.equals("1") && TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                TaskDialogHelper.getInstance().launchApp(activity, task.packageId);
                activity.sendBroadcast(new Intent("com.belnelin.huluz.action_xuanfu_view"));
            }else {
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("com.belnelin.huluz.key_url", task.downUrl);
                intent.putExtra("com.belnelin.huluz.key_title", task.title);
                intent.putExtra("com.belnelin.huluz.key_id", task.adId);
                intent.putExtra("com.belnelin.huluz.key_package_id", task.packageId);
                activity.startActivity(intent);
            }
            return;
        }
        switch (state) {
            case 1: //已安装，但不是通过本应用下载
                // For these aim types, and for dataType 2, a wrong-channel install cannot be
                // fixed, so the user only sees a toast. Other tasks start the uninstall so the
                // package can be reinstalled from this download.
                if (task.aimType == 5 || task.aimType == 6 || task.dataType== 2 || task.aimType == 9 || task.aimType == 12 || task.aimType == 11 || task.aimType == 13 || task.aimType == 7) {
                    ToastUtil2.showNonEmptyMessage(activity, "您暂时无法体验这个任务");
                } else {
                    if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                        TaskDialogHelper.getInstance().uninstallPackage(activity, task.packageId);
                    }
                }
                break;
            case 3: //未下载
                // These aim types are never downloaded here; the user is sent to the download link
                // in the help page.
                if (task.aimType == 10 || task.aimType == 13 || task.aimType == 7 || task.aimType == 12) {
                    //直接跳转下载链接
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_url", task.downUrl);
                    intent.putExtra("com.belnelin.huluz.key_title", task.title);
                    intent.putExtra("com.belnelin.huluz.key_id", task.adId);
                    intent.putExtra("com.belnelin.huluz.key_package_id", task.packageId);
                    activity.startActivity(intent);
                    break;
                }
                //下载的 未激活的
                if (downloading) {
                    //正在下载的
                    cancelDownload();
                    // Pausing cancels the request and saves the last percent; downloading is
                    // cleared here so the next click resumes through startDownload.
                    progressView.setIsPause(true, "继续下载");
                    downloading = false;
                } else {
                    //准备下载直接执行下载操作
                    //download app
                    startDownload();
                }
                break;
            case 2: //已安装
                //分两种情况 -- 1.这些任务已安装则启动app，否则跳转下载链接 2.其他的任务直接启动app
                if (task.aimType == 10 || task.aimType == 13 || task.aimType == 7 || task.aimType == 12) {
                    if (StringUtil.isNotBlank(task.packageId) && !task.packageId.equals("1")  && TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                        TaskDialogHelper.getInstance().launchApp(activity, task.packageId);
                    }else {
                        //跳转下载链接
                        Intent intent = new Intent(activity, HelpActivity.class);
                        intent.putExtra("com.belnelin.huluz.key_url", task.downUrl);
                        intent.putExtra("com.belnelin.huluz.key_title", task.title);
                        intent.putExtra("com.belnelin.huluz.key_id", task.adId);
                        intent.putExtra("com.belnelin.huluz.key_package_id", task.packageId);
                        activity.startActivity(intent);
                    }
                } else {
                    //其他的直接启动app即可
                    TaskDialogHelper.getInstance().launchApp(activity, task.packageId);
                }
                //重置小悬空球
                activity.sendBroadcast(new Intent("com.belnelin.huluz.action_xuanfu_view"));

                break;
            case 4: { //已下载，待安装
                // Same dialog-or-direct install choice as on download success, so a file
                // downloaded earlier installs the same way.
                if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                    showPhoneDialog();
                } else {
                    if (!TextUtils.isEmpty(apkPath)) {
                        TaskDialogHelper.getInstance().installApk(activity, apkPath);
                    }
                }
                break;
            }
            default:
                break;
        }
        // After any action, the host screen redraws its task view; DetailCpaActivity also starts
        // its timer.
        if (activity instanceof DetailCpaActivity) {
            ((DetailCpaActivity) activity).refreshTaskView();
            ((DetailCpaActivity) activity).startTimerThread();
        } else if (activity instanceof DetailAnswerActivity) {
            ((DetailAnswerActivity) activity).refreshTaskView();
        } else if (activity instanceof TodayTaskActivity) {
            ((TodayTaskActivity) activity).refreshTaskView();
        } else if (activity instanceof DetailTypeMoreActivity) {
            ((DetailTypeMoreActivity) activity).refreshTaskView();
        } else if (activity instanceof DetailCpaUrlActivity) {
            ((DetailCpaUrlActivity) activity).refreshTaskView();
        } else if (activity instanceof DetailAnswerUrlActivity) {
            ((DetailAnswerUrlActivity) activity).refreshTaskView();
        } else if (activity instanceof CpaTaskActivity) {
            ((CpaTaskActivity) activity).refreshTaskView();
        }
    }

    /**
     * Market version of the click handler, acting on linerProgressView and marketPackageId, with
     * no host delegation and no help-page paths.
     */
    public void handleMarketAction() {

        switch (state) {
            case 3:
                //下载的 未激活的
                if (downloading) {
                    //正在下载的
                    cancelDownload();
                    // A pause saves progress and clears downloading, so the next click in state 3
                    // resumes through startMarketDownload.
                    linerProgressView.setIsPause(true, "继续下载");
                    downloading = false;
                } else {
                    //准备下载直接执行下载操作
                    //download app
                    startMarketDownload();
                }
                break;
            case 2:
                //直接启动app即可
                TaskDialogHelper.getInstance().launchApp(activity, task.marketPackageId);

                break;
            case 4: {
                if (!TextUtils.isEmpty(apkPath)) {
                    TaskDialogHelper.getInstance().installApk(activity, apkPath);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stops the request, interrupting it if it is running, and stores the last percent so the
     * button can show "continue download" with that value.
     */
    public void cancelDownload() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
        saveProgress();
    }

    /**
     * Writes nothing until a total size is known. The first call for an adId inserts a new row
     * built from the adId, totalLength, title and current time; later calls store the current
     * percent unless the download has already finished.
     */
    public void saveProgress() {
        if (totalLength > 0) {
            initDao();
            try {
                loadDownApk();
                if (downApk == null) {
                    long time = System.currentTimeMillis();
                    downApk = new TaskDownApk(null, task.adId, totalLength, true, 0L, task.title, time);
                    dao.insert(downApk);
                } else {
                    if (downloadFinished) {
                        return;
                    }
                    // Locks on the row object so two callers cannot interleave setProgress and
                    // update on the same entity.
                    synchronized (downApk) {
                        downApk.setProgress(progress);
                        dao.update(downApk);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Resets the stored progress to 0 and sets status, so later refreshes see no partial download
     * and judge completion by file length alone.
     */
    public void markDownloadComplete() {
        try {
            initDao();
            loadDownApk();
            if (downApk != null) {
                downApk.setProgress(0L);
                downApk.status = true;
                dao.update(downApk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the task and builds its file key; for example package "com.a.b" with adId 42 gives
     * "com_a_b_42". packageId must not be null.
     */
    public void setTask(TaskEntity task) {
        this.task = task;
        taskKey = task.packageId.replace(".", "_") + "_" + task.adId;
    }

    /**
     * Switches this downloader to another task from a list. A click on the task already
     * downloading is handled as a pause, while a click on a different task during a download is
     * refused. mode is set to -1 so the refresh does not touch the description.
     */
    public void bindTask(TaskEntity taskEntity, MyProgressView progressView) {
        mode = -1;
        if (downloading && task != null && task.adId == taskEntity.adId) {//同一个任务
            handleAction();
        } else if (downloading) {
            ToastUtil2.showNonEmptyMessage(activity, "有任务下载中，请等待");
        } else {
            this.progressView = progressView;
            task = taskEntity;
            taskKey = task.packageId.replace(".", "_") + "_" + task.adId;
            refreshButtonState();
            handleAction();
        }
    }

    public void setProgressVisibility(int visibility) {
        progressView.setVisibility(visibility);
    }

    /**
     * Recomputes apkPath and the state from the file system, the database and the installed
     * packages, then labels the button. It does nothing without a task or while a download is
     * active.
     */
    public void refreshButtonState() {
        if (task == null) {
            return;
        }
        if (downloading) {
            //正在下载 不需要重置下载状态
            return;
        }
        // The three parts are joined directly; for example key "com_a_b_42" and URL ".../game.apk"
        // give downloadDir + "com_a_b_42game.apk".
        filePath = downloadDir + taskKey + task.downUrl.substring(task.downUrl.lastIndexOf("/") + 1);
        if (FileUtil.exists(filePath)) {//文件存在 判断数据库有没有数据
            initDao();
            loadDownApk();
            if (downApk != null) {
                // A file counts as finished only when it is at least as long as the content length
                // stored for its adId; a shorter file, or a file with no row, means a partial or
                // unknown download.
                if (FileUtil.getFile(filePath).length() >= downApk.getContentLength()) {
                    apkPath = filePath; //证明已经下载完成
                } else {
                    apkPath = "";
                }
            } else {
                apkPath = "";
            }
        } else {
            apkPath = "";
        }
        // aimType 2 always shows "open" and aimType 3 hides the button; neither of them recomputes
        // state here, so the switch below uses whatever state was set before.
        if (task.aimType == 2) {//体验激活
            progressView.setBtn("打开");
        } else if (task.aimType == 3) {
            progressView.setVisibility(View.GONE);
        } else if (task.aimType == 1) { //安装
            if (task.dataType == 1) {
                updateInstallState();
            } else {
                updateChannelState();
            }
        } else if (task.aimType == 5 || task.aimType == 6 || task.aimType == 7 || task.aimType == 9 || task.aimType == 10 || task.aimType == 12 || task.aimType == 11 || task.aimType == 13) {
            updateChannelState();
        }

        switch (state) {
            case 1:
                if (task.aimType == 5 || task.aimType == 6 || task.aimType == 7 || task.aimType == 9 || task.aimType == 10 || task.aimType == 12 || task.aimType == 11 || task.aimType == 13) {
                    progressView.setBtn("已安装过，不符合试玩条件");
                } else {
                    if (task.dataType == 1) {
                        progressView.setBtn("非本期安装包,卸载重新安装");
                    } else {
                        progressView.setBtn("已安装过，不符合试玩条件");
                    }
                }
                break;
            case 3: {
                // A saved percent above 0 means an earlier download was paused or failed, so the
                // button shows it as resumable instead of "download now".
                int progress = getSavedProgress();
                this.progress = progress;
                if (progress > 0) {//证明下载之后取消了下载
                    if (downloading) {
                        progressView.setProgress(progress);
                    } else {
                        progressView.setIsPause(true, "继续下载", progress);
                    }
                } else {
                    progressView.setBtn("立即下载");
                }
                break;
            }
            case 2: {
                progressView.setBtn("打开");
                break;
            }
            case 4: {
                progressView.setBtn("立即安装");
                break;
            }
        }
        if (mode == 0) {
            updateDescription();
        }
    }

    /**
     * Market variant of the refresh: it uses marketDownUrl for the file name and sets state only
     * from the file check, so it never checks whether the package is installed.
     */
    public void refreshMarketButtonState() {
        if (task == null) {
            return;
        }
        if (downloading) {
            //正在下载 不需要重置下载状态
            return;
        }
        filePath = downloadDir + taskKey + task.marketDownUrl.substring(task.marketDownUrl.lastIndexOf("/") + 1);
        if (FileUtil.exists(filePath)) {//文件存在 判断数据库有没有数据
            initDao();
            loadDownApk();
            if (downApk != null) {
                if (FileUtil.getFile(filePath).length() >= downApk.getContentLength()) {
                    apkPath = filePath; //证明已经下载完成
                } else {
                    apkPath = "";
                }
            } else {
                apkPath = "";
            }
        } else {
            apkPath = "";
        }


        // A complete file means state 4 (install), and anything else means state 3 (download).
        if (TextUtils.isEmpty(apkPath)) {
            state = 3;
        } else {
            state = 4;
        }

        switch (state) {
            case 3: {
                int progress = getSavedProgress();
                this.progress = progress;
                if (progress > 0) {//证明下载之后取消了下载
                    if (downloading) {
                        linerProgressView.setProgress(progress);
                    } else {
                        linerProgressView.setIsPause(true, "继续下载", progress);
                    }
                } else {
                    linerProgressView.setBtn("立即下载");
                }
                break;
            }
            case 2: {
                linerProgressView.setBtn("打开");
                break;
            }
            case 4: {
                linerProgressView.setBtn("立即安装");
                break;
            }
            default: {
            }
        }
    }

    public int getState() {
        return state;
    }


    /**
     * Returns the stored percent for this task's adId, or 0 when no row exists.
     */
    public int getSavedProgress() {
        initDao();
        loadDownApk();
        if (downApk == null) {
            return 0;
        }
        return (int) downApk.progress;
    }

    /**
     * Market download, the same as startDownload but drawing on linerProgressView. On success it
     * opens the installer directly with no tip dialog, and a failure redraws through
     * refreshMarketButtonState.
     */
    public void startMarketDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        progressReported = false;
        downloadFinished = false;
        progress = getSavedProgress();
        if (progress > 0) {//恢复进度条
            linerProgressView.setIsPause(false, "", progress);
        } else {
            linerProgressView.setProgress(0);
        }
        requestHandle = HttpHelper.get(task.marketDownUrl, new FileAsyncHttpResponseHandler(new File(filePath)) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Same percent formula as the main download: bytesWritten times 100 divided by
                // totalSize, taken as an int.
                progress = (int) (bytesWritten * 100 / totalSize);
                Logger.error("进度条", progress + "");
                totalLength = totalSize;
                if (downloading) {
                    linerProgressView.setProgress(progress);
                }
                if (!progressReported && totalLength > 0) {
                    progressReported = true;
                    saveProgress();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Logger.error("onSuccess", file.getPath());
                {
                    // downloading is cleared before the refresh so that refreshMarketButtonState
                    // does not return early.
                    downloading = false;
                    downloadFinished = true;
                    markDownloadComplete();
                    refreshMarketButtonState();
                    apkPath = file.getPath();
                    //安装提示跳转
                    if (!TextUtils.isEmpty(apkPath)) {
                        TaskDialogHelper.getInstance().installApk(activity, apkPath);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", statusCode + "");
                {
                    saveProgress();
                    ToastUtil2.showNonEmptyMessage(activity, "下载失败，请稍后再试");
                    // downloading is cleared before the refresh so that refreshMarketButtonState
                    // does not return early; the bar shows the saved percent as resumable.
                    downloading = false;
                    linerProgressView.setIsHasProgress();
                    refreshMarketButtonState();
                }
            }

        });
        // Reports the market download start for this adId as soon as the request is queued.
        RequestHelper.reportTaskDown(task.adId);
    }

}
