/*
 * Tracks one task's app through a small state code (1 installed but not counted, 2 open, 3
 * download, 4 install), drives a progress button's label from it, and carries out the click action
 * for that state. setTaskEntity or setTodayTaskEntity supplies the task, and checkApkStatus must
 * run before goDownload because it computes the target file path and the state. Downloads go to an
 * APK directory through a resumable range handler. The percentage and total length are saved in a
 * database row keyed by adId, and a later check compares that stored length with the file to
 * decide whether the download is complete.
 */
package com.belnelin.huluz.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.PathUtils;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;
import com.belnelin.huluz.activity.callback.PhoneDialogCallBack;
import com.belnelin.huluz.activity.dialog.PhoneDialog;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.db.TaskDownApk;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.greendao.gen.TaskDownApkDao;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCplAccountResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Constants come from the implemented interface; all state is per instance and is changed from UI
 * click handlers and HTTP callbacks.
 */
public class TaskDownloadManager implements Constant {

    private Activity mActivity;
    private TaskEntity mTaskEntity;
    private MyProgressView mTvLaunch;
    private TextView mTvAccount;
    private TextView tvNothing;
    private String mLocalPath;
    /**
     * 1 = installed but not eligible, 2 = installed from the right channel and can be opened, 3 =
     * not downloaded or partial, 4 = complete file ready to install; 0 until checkApkStatus
     * assigns one.
     */
    private int mApkState;
    private RequestHandle mDownloader;
    /**
     * Set for the whole life of an HTTP download; checkApkStatus and goDownload both return early
     * while it is true.
     */
    private boolean mDowning;
    private String mDictionary;

    private String downName;
    /**
     * 0 makes checkApkStatus also load the account text; setTodayTaskEntity sets -1 to skip that.
     */
    private int mIndex;
    /**
     * Becomes true once an account message has been shown, so later empty or failed lookups do not
     * overwrite it.
     */
    private boolean cplAccouns;

    private boolean isPerimission;

    /**
     * Download percentage 0..100, also the value stored in the database row's progress column.
     */
    private int progress;
    /**
     * Total byte count from the last progress callback; progress is only saved once this is
     * positive.
     */
    private long contextLength;
    /**
     * Target file, built in checkApkStatus from the APK directory, downName and the URL's last
     * segment.
     */
    private String path;
    /**
     * Ensures only the first progress callback with a known length writes to the database during
     * one download.
     */
    private boolean isUpdate;
    private TaskDownApk taskDownApk;
    private TaskDownApkDao taskDownApkDao;

    private PhoneDialog phoneDialog;
    /**
     * Once true, setSaveDownApkProgress leaves the row alone so a late save cannot replace the
     * reset done on success.
     */
    private boolean isDownSuccess;

    /**
     * The click listener shows a wait toast until a task is set. This constructor leaves tvNothing
     * null, so getGameAccount never sends its request.
     */
    public TaskDownloadManager(Activity activity, int index, MyProgressView tvLaunch, TextView tvAccount) {
        mActivity = activity;
        mTvLaunch = tvLaunch;
        mTvLaunch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mTaskEntity == null) {
                    MiscUtil.toastShortShow(mActivity, mActivity.getString(R.string.wait));
                } else {
                    onClickBtn();
                }
            }
        });
        mTvAccount = tvAccount;
        mIndex = index;
        mDictionary = PathUtils.getApkPath(mActivity);
        getTaskDownApkDao();
    }

    /**
     * Same as the first constructor but also keeps the view that getGameAccount shows or hides.
     */
    public TaskDownloadManager(Activity activity, int index, MyProgressView tvLaunch, TextView tvAccount, TextView tvNothing) {
        mActivity = activity;
        mTvLaunch = tvLaunch;
        mTvAccount = tvAccount;
        this.tvNothing = tvNothing;
        mTvLaunch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mTaskEntity == null) {
                    MiscUtil.toastShortShow(mActivity, mActivity.getString(R.string.wait));
                } else {
                    onClickBtn();
                }
            }
        });
        mIndex = index;
        mDictionary = PathUtils.getApkPath(mActivity);
        getTaskDownApkDao();
    }

    /**
     * No button is bound here, so the button must come from setTodayTaskEntity before any status
     * check or click.
     */
    public TaskDownloadManager(Activity activity) {
        mActivity = activity;
        mDictionary = PathUtils.getApkPath(mActivity);
        getTaskDownApkDao();
    }

    /**
     * If a download is running, a click on the same adId pauses it and any other task is refused
     * with a toast. Otherwise the new button and task are bound, status is computed and the click
     * action runs at once.
     */
    public void setTodayTaskEntity(TaskEntity taskEntity, MyProgressView tvLaunch) {
        mIndex = -1;
        if (mDowning) {
            if (mTaskEntity != null && mTaskEntity.adId == taskEntity.adId) {
                onClickBtn();
            } else {
                MiscUtil.toastShortShow(mActivity, "有任务下载中，请等待");
            }
        } else {
            mTvLaunch = tvLaunch;
            mTaskEntity = taskEntity;
            // For example packageId "com.a.b" with adId 12 gives "com_a_b_12"; the prefix keeps
            // files of different tasks apart.
            downName = mTaskEntity.packageId.replace(".", "_") + "_" + mTaskEntity.adId;
            checkApkStatus();
            onClickBtn();
        }
    }

    /**
     * Only sets the task and file prefix; the caller must run checkApkStatus afterwards to get a
     * path and state.
     */
    public void setTaskEntity(TaskEntity taskEntity) {
        mTaskEntity = taskEntity;
        downName = mTaskEntity.packageId.replace(".", "_") + "_" + mTaskEntity.adId;
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    public void setPerimission(boolean perimission) {
        isPerimission = perimission;
    }

    public boolean getPerimission() {
        return isPerimission;
    }

    /**
     * Without the usage permission, each of the three known host activities is asked for it on
     * Android 5.0 and later and the click stops there. On older versions or other hosts the click
     * proceeds. aimType 2 opens the app or a help page; every other aimType acts on mApkState and
     * then starts the host's timer.
     */
    public void onClickBtn() {
        if (!isPerimission)
            if (mActivity instanceof DetailCpaActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailCpaActivity) mActivity).openUsageAccessSettings(mActivity);
                    return;
                }
            } else if (mActivity instanceof DetailAnswerActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailAnswerActivity) mActivity).getPerimission();
                    return;
                }
            } else if (mActivity instanceof TodayTaskActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((TodayTaskActivity) mActivity).openUsageAccessSettings(mActivity);
                    return;
                }
            }


        if (mTaskEntity.aimType == 2) {
            // An empty packageId or the value "1" cannot be checked for installation, so the help
            // page with the task URL is shown instead.
            if (mTaskEntity != null && StringUtil.isNotEmpty(mTaskEntity.packageId) && !mTaskEntity.packageId.equals("1")) {
                if (CommManager.isInstalled(mActivity, mTaskEntity.packageId)) {
                    CommManager.goOpen(mActivity, mTaskEntity.packageId);
                } else {
                    Intent intent = new Intent(mActivity, HelpActivity.class);
                    intent.putExtra("com.belnelin.huluz.key_url", mTaskEntity.downUrl);
                    intent.putExtra("com.belnelin.huluz.key_title", mTaskEntity.title);
                    mActivity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(mActivity, HelpActivity.class);
                intent.putExtra("com.belnelin.huluz.key_url", mTaskEntity.downUrl);
                intent.putExtra("com.belnelin.huluz.key_title", mTaskEntity.title);
                mActivity.startActivity(intent);
            }
        } else {
            switch (mApkState) {
                case 1:
                    // For these task kinds an existing install can never count, so only a toast is
                    // shown; otherwise the wrong-channel install is removed so it can be
                    // reinstalled.
                    if (mTaskEntity.aimType == 5 || mTaskEntity.aimType == 6 || mTaskEntity.dataType == 2) {
                        MiscUtil.toastShortShow(mActivity, "您暂时无法体验这个任务");
                    } else {
                        if (CommManager.isInstalled(mActivity, mTaskEntity.packageId)) {
                            CommManager.goDelete(mActivity, mTaskEntity.packageId);
                        }
                    }
                    break;
                case 2:
                    CommManager.goOpen(mActivity, mTaskEntity.packageId);
                    break;
                case 3:
                    // The same button pauses and resumes: a pause cancels the request and saves
                    // progress, and a resume starts goDownload again on the same file.
                    if (mDowning) {
                        onDestroy();
                        mTvLaunch.setIsPause(true, "继续下载");
                        mDowning = false;
                    } else {
                        goDownload();
                    }
                    break;
                case 4:
                    // While the preference flag is unset (false by default) the phone dialog comes
                    // first and installs on confirm; once it is true, the install starts directly.
                    boolean isFirst = YdApplication.getInstance().getBoolean("key_phone_dialog", false);
                    if (!isFirst) {
                        showPhoneDialog();
                    } else {
                        if (!TextUtils.isEmpty(mLocalPath))
                            CommManager.installApk(mActivity, mLocalPath);
                    }
                    break;
            }
            // Runs after every non-aimType-2 click, including a pause or a refused install.
            if (mActivity instanceof DetailCpaActivity) {
                ((DetailCpaActivity) mActivity).startTimerThread();
            } else if (mActivity instanceof DetailAnswerActivity) {
                ((DetailAnswerActivity) mActivity).startTime();
            } else if (mActivity instanceof TodayTaskActivity) {
                ((TodayTaskActivity) mActivity).startTimerThread();
            }
        }

    }

    /**
     * Cancels a running request and then saves the current percentage, so a later goDownload can
     * show where it stopped.
     */
    public void onDestroy() {
        if (mDownloader != null) {
            mDownloader.cancel(true);
        }
        setSaveDownApkProgress();
    }

    /**
     * The button is seeded with the saved percentage before the request starts. A stored 40 shows
     * 40 at once, where 0 means a fresh start. The handler writes into path, so a partial file can
     * be continued by the range request.
     */
    private void goDownload() {
        if (mDowning)
            return;

        mDowning = true;
        isDownSuccess = false;
        isUpdate = false;
        progress = getDownFileLength();
        if (progress > 0) {
            mTvLaunch.setIsPause(false, "", progress);
        } else {
            mTvLaunch.setProgress(0);
        }
        mDownloader = HttpHelper.get(mTaskEntity.downUrl, new RangeFileAsyncHttpResponseHandler(new File(path)) {

            // Runs in order: clear the flag, reset the stored row, recompute state, then force
            // state 4 if the stored length check still reports 3, and finally install or show the
            // phone dialog first.
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Logger.error("onSuccess", file.getPath());
                mDowning = false;
                isDownSuccess = true;

                setSaveDownApkProgress0();

                checkApkStatus();

                // Set after checkApkStatus so the finished file is used even when that check
                // cleared the local path.
                mLocalPath = file.getPath();
                if (mApkState == 3) {
                    mApkState = 4;
                    mTvLaunch.setBtn("立即安装");
                }
                boolean isFirst = YdApplication.getInstance().getBoolean("key_phone_dialog", false);
                if (!isFirst) {
                    showPhoneDialog();
                } else {
                    if (!TextUtils.isEmpty(mLocalPath))
                        CommManager.installApk(mActivity, mLocalPath);
                }
            }

            // Saves progress for a later resume, re-enables the button and recomputes state from
            // what is on disk.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", statusCode + "");

                setSaveDownApkProgress();

                MiscUtil.toastShortShow(mActivity, "下载失败，请稍后再试");
                mDowning = false;
                mTvLaunch.setIsHasProgress();
                mTvLaunch.setEnabled(true);
                checkApkStatus();
            }

            @Override
            public void onProgress(long bytesRead, long contentLength) {
                super.onProgress(bytesRead, contentLength);
                // For example 5,000,000 of 20,000,000 bytes gives 25. When the length is unknown
                // the previous value is kept, which avoids division by zero.
                if (contentLength > 0)
                    progress = (int) (bytesRead * 100 / contentLength);
                Logger.error("进度条", "" + progress);
                contextLength = contentLength;

                if (mDowning) {
                    mTvLaunch.setProgress(progress);
                }
                // The first known length creates the database row with the total size; later
                // percentages are saved only on pause or failure.
                if (!isUpdate && contextLength > 0) {
                    isUpdate = true;
                    setSaveDownApkProgress();
                }
            }

            @Override
            public void onFinish() {
                mTvLaunch.setEnabled(true);
            }

        });

        // Reported on every start, including each resume after a pause.
        Business.statisTaskDown(mTaskEntity.adId);
    }

    /**
     * Returns without doing anything while a download runs, so path and state stay fixed until the
     * download finishes. A file counts as complete only when a row exists and the file is at least
     * the stored content length. A partial file, or a file without a row, leaves mLocalPath empty.
     */
    public void checkApkStatus() {
        if (mTaskEntity == null)
            return;

        if (mDowning)
            return;

        // With no "/" in the URL, lastIndexOf gives -1, so the whole URL is appended.
        path = mDictionary + downName + mTaskEntity.downUrl.substring(mTaskEntity.downUrl.lastIndexOf("/") + 1);
        if (FileUtil.exists(path)) {

            getTaskDownApkDao();
            getTaskDownApkInfo();
            if (taskDownApk != null) {
                File file = FileUtil.getFile(path);
                if (file.length() >= taskDownApk.getContentLength()) {
                    mLocalPath = path;
                } else {
                    mLocalPath = "";
                }
            } else {
                mLocalPath = "";
            }
        } else {
            mLocalPath = "";
        }

        // Only aimTypes 1, 5, 6 and 7 recompute mApkState; for any other value the previous state
        // is kept for the label switch below.
        if (mTaskEntity.aimType == 2) {
            mTvLaunch.setBtn("打开");
        } else if (mTaskEntity.aimType == 3) {//隐藏按钮
            mTvLaunch.setVisibility(View.GONE);
        } else if (mTaskEntity.aimType == 1) {
            if (mTaskEntity.dataType == 1)
                getUMChannel();
            else
                setChannerStatus();
        } else if (mTaskEntity.aimType == 5 || mTaskEntity.aimType == 6 || mTaskEntity.aimType == 7) {
            setChannerStatus();
        }

        switch (mApkState) {
            case 1:
                if (mTaskEntity.aimType == 5 || mTaskEntity.aimType == 6) {
                    mTvLaunch.setBtn("已安装过，不符合试玩条件");
                } else {
                    if (mTaskEntity.dataType == 1)
                        mTvLaunch.setBtn("非本期安装包,卸载重新安装");
                    else
                        mTvLaunch.setBtn("已安装过，不符合试玩条件");
                }

                break;
            case 2:
                mTvLaunch.setBtn("打开");
                break;
            case 3:
                // A saved percentage shows a resume label; 0 or no row shows the start-download
                // label.
                progress = getDownFileLength();
                if (progress > 0) {
                    if (mDowning)
                        mTvLaunch.setProgress(progress);
                    else
                        mTvLaunch.setIsPause(true, "继续下载", progress);
                } else {
                    mTvLaunch.setBtn("立即下载");
                }
                break;
            case 4:
                mTvLaunch.setBtn("立即安装");
                break;
        }

        if (mIndex == 0) {
            setGameAccount();
        }
    }

    /**
     * An installed app is judged by whether its channel data matches the task's channel fields. An
     * app that is not installed gets state 4 only when checkApkStatus found a complete file,
     * otherwise state 3.
     */
    private void getUMChannel() {
        if (CommManager.isInstalled(mActivity, mTaskEntity.packageId)) {
            boolean isMyChannel = CommManager.isMyChannel(mActivity, mTaskEntity.packageId, mTaskEntity.channelClassName, mTaskEntity.channelKey, mTaskEntity.channel);
            if (isMyChannel) {
                mApkState = 2;//打开
            } else {
                mApkState = 1;//卸载重装
            }
        } else {
            if (TextUtils.isEmpty(mLocalPath)) {
                mApkState = 3;//下载
            } else {
                mApkState = 4;//安装
            }
        }
    }

    /**
     * isOtherchannel forces state 1 even when the app is not installed.
     */
    private void setChannerStatus() {
        if (!mTaskEntity.isOtherchannel) {
            getUMChannel();
        } else {
            mApkState = 1;
        }
    }

    /**
     * Only aimTypes 1 and 2 change the account text. For aimType 1 in state 2, a dataType other
     * than 1, 2 or 3 leaves the text unchanged. States 3, 4 and 0 always request the account.
     */
    private void setGameAccount() {
        if (mTvAccount == null)
            return;

        if (mTaskEntity.aimType == 2) {
            mTvAccount.setText("请按要求体验");
        } else if (mTaskEntity.aimType == 1) {
            switch (mApkState) {
                case 1:
                    mTvAccount.setText("您安装的包不是通过葫芦星球下载，无法给您带来奖励");
                    break;
                case 2:
                    if (mTaskEntity.dataType == 2) {
                        mTvAccount.setText("请按要求体验");
                    } else if (mTaskEntity.dataType == 1 || mTaskEntity.dataType == 3) {
                        getGameAccount();
                    }
                    break;
                default:
                    getGameAccount();
                    break;
            }
        }
    }

    /**
     * Sends the device id, the task's phone value and adId. A non-empty account message hides
     * tvNothing, fills the text and broadcasts the task action. An empty result or an error shows
     * a rich-text prompt with a link, unless an account was already shown.
     */
    private void getGameAccount() {
        if (tvNothing == null || mTvAccount == null)
            return;

        String imei = YdApplication.getInstance().getDeviceId_2();
        HttpHelper.sendRequest(new RGetTaskCplAccountRequest(imei, mTaskEntity.phone, mTaskEntity.adId), new YdAsyncHttpResponseHandler(mActivity, TaskCplAccountResult.class) {

            @Override
            public void onASuccess(BaseResult baseResult) {
                TaskCplAccountResult result = (TaskCplAccountResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null && StringUtil.isNotEmpty(result.data.accountMsg)) {
                    tvNothing.setVisibility(View.GONE);
                    cplAccouns = true;
                    mTvAccount.setText(result.data.accountMsg);
                    mActivity.sendBroadcast(new Intent("com.belnelin.huluz.action_task_cpl"));
                } else {
                    if (!cplAccouns) {
                        tvNothing.setVisibility(View.VISIBLE);
                        RichTextHelper.setRichTextWithJump(mActivity, mTvAccount, "<strong><span style=\"color:#7F543E!important;\">还未注册 </span></strong>下载安装并注册新账号，<strong><span style=\"color:#FC3C35!important\">若刷新仍未显示游戏信息，请不要继续试玩   !!!  </span></strong>  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' style=\"text-decoration:underline;\">联系客服</a>");
                    }
                }
            }

            @Override
            public void onAError() {
                if (!cplAccouns) {
                    tvNothing.setVisibility(View.VISIBLE);
                    RichTextHelper.setRichTextWithJump(mActivity, mTvAccount, "<strong><span style=\"color:#7F543E!important;\">还未注册 </span></strong>下载安装并注册新账号，<strong><span style=\"color:#FC3C35!important\">若刷新仍未显示游戏信息，请不要继续试玩   !!!  </span></strong>  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' style=\"text-decoration:underline;\">联系客服</a>");
                }
            }

        });
    }

    public boolean getDownApkState() {
        return mDowning;
    }

    public int getApkState() {
        return mApkState;
    }

    public void setVisiable(int visiable) {
        mTvLaunch.setVisibility(visiable);
    }

    /**
     * The install runs only on confirm; cancel does nothing. When the activity is gone or showing
     * fails, the install starts directly without the dialog.
     */
    private void showPhoneDialog() {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                // Created once and reused while it stays open, so repeated calls do not stack
                // dialogs.
                if (phoneDialog == null)
                    phoneDialog = new PhoneDialog(mActivity, new PhoneDialogCallBack() {

                        @Override
                        public void onClick() {
                            if (phoneDialog != null)
                                phoneDialog.dismiss();
                            // Cleared so the next call builds a new dialog.
                            phoneDialog = null;
                            if (!TextUtils.isEmpty(mLocalPath))
                                CommManager.installApk(mActivity, mLocalPath);
                        }

                        @Override
                        public void onCencal() {
                        }
                    });
                phoneDialog.show();
            } else {
                if (phoneDialog != null)
                    phoneDialog.dismiss();
                if (!TextUtils.isEmpty(mLocalPath))
                    CommManager.installApk(mActivity, mLocalPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(mLocalPath))
                CommManager.installApk(mActivity, mLocalPath);
        }
    }

    public void getTaskDownApkDao() {
        if (taskDownApkDao == null)
            taskDownApkDao = YdApplication.getDaoSession().getTaskDownApkDao();
    }

    /**
     * Needs the DAO and a task to be set. unique() gives null when no row has this adId and fails
     * when more than one does; the result stays in taskDownApk for later calls.
     */
    public void getTaskDownApkInfo() {
        taskDownApk = taskDownApkDao.queryBuilder().where(TaskDownApkDao.Properties.AdId.eq(mTaskEntity.adId)).unique();
    }

    /**
     * Reflects only the most recent lookup, not a fresh query.
     */
    public boolean getIdUnidue() {
        return taskDownApk != null;
    }

    /**
     * Returns the stored percentage, not a byte count; 0 when there is no row.
     */
    public int getDownFileLength() {
        getTaskDownApkDao();
        getTaskDownApkInfo();
        return taskDownApk == null ? 0 : (int) taskDownApk.getProgress();
    }

    /**
     * Does nothing until a content length is known. A missing row is inserted with the total
     * length and progress 0, even if progress is already higher. An existing row gets the current
     * percentage unless the download has succeeded. Database errors are only printed.
     */
    public void setSaveDownApkProgress() {
        if (contextLength > 0) {
            getTaskDownApkDao();
            try {
                getTaskDownApkInfo();
                if (taskDownApk == null) {
                    taskDownApk = new TaskDownApk(null, mTaskEntity.adId, contextLength, true, 0l, mTaskEntity.title, System.currentTimeMillis());
                    taskDownApkDao.insertInTx(taskDownApk);
                } else {
                    if (isDownSuccess)
                        return;

                    // Locks on the row object, since pause and failure can each save the same row.
                    synchronized (taskDownApk) {
                        taskDownApk.setProgress(progress);
                        taskDownApkDao.update(taskDownApk);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * After success the progress goes back to 0, so a later status check shows install or open
     * rather than resume; completeness is then judged by file size against the stored length.
     */
    public void setSaveDownApkProgress0() {
        try {
            getTaskDownApkDao();
            getTaskDownApkInfo();
            if (taskDownApk != null) {
                taskDownApk.setProgress(0l);
                taskDownApk.setStatus(true);
                taskDownApkDao.update(taskDownApk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
