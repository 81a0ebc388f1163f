/*
 * Loads one rewarded app-download ad and walks the user through download, install and trial.
 * loadAd sends the request with task type and account extras. On success the first ad goes to a
 * CoralDownloadDialog, or to a CountdownRewardDialog when adId is -2 or taskEntity is null.
 * Download-lifecycle callbacks call reportEvent so the open dialog's text tracks progress. When a
 * task submit returns a result with code 0, the download dialog closes and a task-finish broadcast
 * is sent, except for adId -2, whose countdown dialog sends its own broadcast after a server call.
 * Each dialog field is cleared on dismiss, so the next show builds a new dialog.
 */
package com.belnelin.huluz.shanhu.ad_v3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.shanhu.dialog.CountdownRewardDialog;
import com.belnelin.huluz.shanhu.dialog.CoralDownloadDialog;
import com.belnelin.huluz.shanhu.dialog.LoadingDialogHelper;

import java.util.HashMap;
import java.util.List;

/**
 * @name CoralDownload
 * @description 应用下载广告
 */

public final class CoralDownload extends AbstractAdTask {

    public CoralDownload(Context context, int taskType, TaskEntity taskEntity) {
        super(context, taskType, taskEntity);
    }

    @Override
    public void loadAd() {
        // Shows the loading dialog first; the listener paths for loaded, failed, shown and
        // task-not-available each dismiss it.
        super.loadAd();
        ADLoader loader = new ADLoader(context);
        // Requests exactly one app-download ad with rewards enabled; the extras map carries
        // task_type plus account_id and login_key taken from the signed-in user.
        loader.get(ADType.APP_DOWNLOAD)
                .from(ADSource.CORAL)
                .count(1)
                .reward(true)
                .with(new HashMap<String, Object>() {{
                    put("task_type", taskType);
                    // Without user info, both account fields fall back to fixed literal values;
                    // userId is appended to an empty string so it is sent as a String.
                    if (YdApplication.getInstance().getUserInfo() != null) {
                        put("account_id", YdApplication.getInstance().getUserInfo().userId + "");
                    } else {
                        put("account_id", "100000");
                    }
                    if (YdApplication.getInstance().getUserInfo() != null) {
                        put("login_key", YdApplication.getInstance().getUserInfo().sign);
                    } else {
                        put("login_key", "YOUR_LOGIN_KEY");
                    }
                }})
                .load(new CoralADListener() {
                    @Override
                    public void onAdLoaded(List<CoralAD> ads) {
                        // A null or empty list counts as a load failure, with the task type in the
                        // detail text.
                        if (ads != null && ads.size() > 0) {
                            // adId -2 uses the countdown reward dialog instead of the download dialog
                            if (taskEntity != null && taskEntity.adId != -2) {
                                showDownloadDialog(ads.get(0));
                            } else {
                                showCountdownDialog(ads.get(0));
                            }
                            // Called after the dialog call, so the loading dialog closes once the
                            // replacement has been requested.
                            onAdReady(ads.get(0));
                        } else {
                            showLoadError("下载类" + "(" + taskType + ")广告返回数量0");
                        }
                    }

                    @Override
                    public void onAdFailed(ADError error) {
                        super.onAdFailed(error);
                        // Routes the failure through showLoadError, which closes the loading
                        // dialog and shows the fixed failure toast.
                        showLoadError(error.toString());
                    }

                    @Override
                    public boolean download(DownloadProcess process) {
                        return super.download(process);
                    }

                    @Override
                    public boolean onAdShow(CoralAD ad) {
                        Logger.error("广告显示", "广告显示");
                        // Showing the ad also closes the loading dialog, through onAdShown.
                        onAdShown();
                        return false;
                    }

                    @Override
                    public boolean onAdClicked(CoralAD ad) {
                        onAdClicked2();
                        return false;
                    }

                    @Override
                    public boolean onAppDownloading(CoralAD ad, String task) {
                        // Each download-stage callback pushes a status label through reportEvent,
                        // in the order downloading, downloaded, installed, activated. The label
                        // lands on CoralDownloadDialog's action text or CountdownRewardDialog's
                        // tip text, whichever is open.
                        reportEvent(ADEvent.Download_Start, "下载中...");
                        ToastUtil2.showNonEmptyMessage(context, "正在下载，下载完成后将自动安装，请等待...");
                        return false;
                    }

                    @Override
                    public boolean onAppDownloaded(CoralAD ad, String task, String path) {
                        reportEvent(ADEvent.Download_Success, "立即安装");
                        return false;
                    }

                    @Override
                    public boolean onAppInstalled(CoralAD ad, String task, String packageName) {
                        reportEvent(ADEvent.Install_Success, "打开并试玩");
                        ToastUtil2.showNonEmptyMessage(context, "请按要求进行试玩");
                        return false;
                    }

                    @Override
                    public boolean onAppActivated(CoralAD ad, String task, String packageName) {
                        reportEvent(ADEvent.Activated, "打开app");
                        ToastUtil2.showNonEmptyMessage(context, "请按要求进行试玩");
                        return super.onAppActivated(ad, task, packageName);
                    }

                    @Override
                    public boolean openH5(CoralAD ad, String path) {
                        return super.openH5(ad, path);
                    }

                    @Override
                    public boolean onTaskAvailable(RewardTask task) {
                        return super.onTaskAvailable(task);
                    }

                    @Override
                    public boolean onTaskNotAvailable(int step, ADError error) {
                        // Closes the loading dialog directly, since no dialog is shown on this
                        // path.
                        LoadingDialogHelper.dismissDialog();
                        return super.onTaskNotAvailable(step, error);
                    }

                    @Override
                    public void onTaskSubmitFailed(RewardTask task, ADError error) {
                        super.onTaskSubmitFailed(task, error);
                        Logger.error("任务完成数据失败", "任务完成数据失败---" + error.toString());
                    }

                    @Override
                    public void onTaskSubmitSuccess(List<TaskResult> results) {
                        super.onTaskSubmitSuccess(results);
                        // Scans the results in order and acts only on the first with code 0; the
                        // break means at most one dismiss and one broadcast per submit, even when
                        // several results succeed.
                        if (results != null && results.size() > 0) {
                            for (int i = 0; i < results.size(); i++) {
                                Logger.error("任务完成数据", "----" + results.get(i).toString());
                                if (results.get(i).getCode() == 0) {
                                    if (downloadDialog != null) {
                                        downloadDialog.dismiss();
                                    }
                                    if (taskEntity != null) {
                                        // adId -2 skips the broadcast here because
                                        // CountdownRewardDialog sends the same broadcast after its
                                        // own server request succeeds; a null taskEntity always
                                        // broadcasts.
                                        if (taskEntity.adId != -2) {
                                            context.sendBroadcast(new Intent("com.example.rewards.action_shanhu_sdk_task_finish"));
                                        }
                                    } else {
                                        context.sendBroadcast(new Intent("com.example.rewards.action_shanhu_sdk_task_finish"));
                                    }
                                    break;
                                }
                            }
                        } else {
                            Logger.error("任务完成数据0000000", "任务完成数据0000000");
                        }
                    }
                });
    }

    protected void showDownloadDialog(CoralAD ad) {
        // Needs both context and taskEntity; otherwise it returns without showing anything.
        if (context == null || taskEntity == null) {
            return;
        }
        // An existing dialog is reused, so a later onAdLoaded keeps the first ad's dialog rather
        // than binding the new ad.
        if (downloadDialog == null) {
            downloadDialog = new CoralDownloadDialog(context, taskEntity, ad, new ActionListener() {
                @Override
                public void onCancelAction() {
                    // A cancel from the dialog starts a fresh load, which shows the loading dialog
                    // again and requests a new ad.
                    loadAd();
                }

                @Override
                public void onAction() {

                }
            });
        }
        // Context must be an Activity, or this cast throws ClassCastException; the checks prevent
        // showing on a finishing Activity and showing twice.
        if (!((Activity) context).isFinishing() && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
        // Clearing the field on dismiss lets the next call build a new dialog and stops status
        // messages from reaching a closed one.
        downloadDialog.setOnDismissListener(dialogInterface -> onDownloadDismissed(dialogInterface));
    }

    private void onDownloadDismissed(DialogInterface dialogInterface) {
        downloadDialog = null;
    }

    protected void showCountdownDialog(CoralAD ad) {
        // With a null taskEntity, onAdLoaded routes here and this check shows no dialog; onAdReady
        // then only closes the loading dialog.
        if (context == null || taskEntity == null) {
            return;
        }
        if (countdownDialog == null) {
            countdownDialog = new CountdownRewardDialog(context, taskEntity, ad, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                }
            });
        }
        // Same Activity cast and checks as the download dialog: no show on a finishing Activity
        // and no second show.
        if (!((Activity) context).isFinishing() && !countdownDialog.isShowing()) {
            countdownDialog.show();
        }
        // Clearing on dismiss stops reportEvent from updating a closed countdown dialog.
        countdownDialog.setOnDismissListener(dialogInterface -> onCountdownDismissed(dialogInterface));
    }

    private void onCountdownDismissed(DialogInterface dialogInterface) {
        countdownDialog = null;
    }
}
