/*
 * Applies download-notification intents to the ad SDK's global app-download controller.
 * onStartCommand hands each intent to handleIntent. handleIntent reads the action, download id and
 * status extras, then dispatches on the action code to change the status, remove the task or
 * cancel the notification that uses the download id as its id.
 */
package com.belnelin.huluz.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;

public class AppDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // Returns the superclass's default start mode. The service keeps no fields between
        // commands.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 按ACTION对应的状态处理下载任务和通知。
     *
     * @param intent intent
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Missing extras default to action 0, id -1 and status -1. Action 0 only cancels the
        // notification.
        int action = intent.getIntExtra("action", 0);
        long downloadId = intent.getLongExtra("id", -1L);
        int status = intent.getIntExtra("internalStatusKey", -1);
        TTGlobalAppDownloadController controller = TTAdSdk.getAdManager().getGlobalAppDownloadController(this.getApplicationContext());
        // Without a controller nothing happens, not even cancelling the notification.
        if (controller == null) return;
        switch (action) {
            case AppDownloadStatusListener.DOWNLOAD_STATUS_ACTIVE:
            case AppDownloadStatusListener.DOWNLOAD_STATUS_WATING:
                controller.changeDownloadStatus(status, downloadId);
                break;
            case AppDownloadStatusListener.DOWNLOAD_STATUS_FINISH:
                // FINISH cancels the notification before changing the status; DELETE removes
                // the task first and then cancels.
                cancelNotification(downloadId);
                controller.changeDownloadStatus(status, downloadId);
                break;
            case AppDownloadStatusListener.DOWNLOAD_STATUS_DELETE:
                controller.removeDownloadTask(downloadId);
                cancelNotification(downloadId);
                break;
            case 0:
                cancelNotification(downloadId);
                break;
            default:
                break;
        }
    }

    /**
     * 取消通知
     *
     * @param downloadId long
     */
    private void cancelNotification(long downloadId) {
        NotificationManager manager = (NotificationManager) this.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The notification id is the download id narrowed to int, so only its low 32 bits count.
        // For example, id 4294967297 cancels notification 1.
        manager.cancel((int) downloadId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be driven by start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
