/*
 * Base for an ad-task flow: loadAd shows a loading dialog, and onAdReady, onAdShown and
 * showLoadError each close it, with showLoadError also toasting a fixed failure text. Subclasses
 * call reportEvent with status text; it stores the text in statusText and queues message 111, and
 * handleStatusMessage pushes that text to whichever of the download or countdown dialog is
 * currently set.
 */
package com.belnelin.huluz.shanhu.ad_v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.core.ad.ADEvent;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.shanhu.dialog.CountdownRewardDialog;
import com.belnelin.huluz.shanhu.dialog.CoralDownloadDialog;
import com.belnelin.huluz.shanhu.dialog.LoadingDialogHelper;
import com.belnelin.huluz.util.MessageHandler;

public abstract class AbstractAdTask {

    public TaskEntity taskEntity;
    protected int taskType;
    protected Context context;
    protected CoralDownloadDialog downloadDialog;
    protected CountdownRewardDialog countdownDialog;
    /**
     * Latest status from reportEvent; it is read only when message 111 is handled, so rapid calls
     * deliver just the newest text.
     */
    private String statusText;
    protected MessageHandler handler;

    public AbstractAdTask(Context context, int taskType, TaskEntity taskEntity) {
        this.context = context;
        this.taskType = taskType;
        this.taskEntity = taskEntity;
        handler = new MessageHandler(message -> handleStatusMessage(message));
    }

    private void handleStatusMessage(Message msg) {
        if (msg.what == 111) {
            // Each dialog is null-checked because subclasses clear the fields on dismiss, and at
            // most the one that was shown is set.
            if (downloadDialog != null) {
                downloadDialog.showDownloadStatus(statusText);
            }
            if (countdownDialog != null) {
                countdownDialog.setTipText(statusText);
            }
        }
    }

    public void loadAd() {
        LoadingDialogHelper.showDialog(context);
    }

    protected void showLoadError(String details) {
        LoadingDialogHelper.dismissDialog();
        if (context != null) {
            ToastUtil2.showNonEmptyMessage(context, "获取试玩信息失败，请稍后再试");
        }
    }

    protected void onAdReady(CoralAD ad) {
        LoadingDialogHelper.dismissDialog();
    }

    protected void onAdShown(){
        LoadingDialogHelper.dismissDialog();
    }

    @SuppressLint("DefaultLocale")
    protected void reportEvent(ADEvent event, String status) {
        statusText = status;
        // Dropping any pending 111 before sending keeps at most one update queued.
        handler.removeMessages(111);
        handler.sendEmptyMessage(111);
    }

    protected void onAdClicked2() {
    }
}
