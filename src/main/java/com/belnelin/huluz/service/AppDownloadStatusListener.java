/*
 * Listens for app-download events from the ByteDance ad SDK and logs the app name and percentage
 * for active, paused and finished downloads and for installs; failures are ignored. It also holds
 * the code that builds a custom download notification from a TTAppDownloadInfo. That
 * notification's delete, tap and button intents all go to AppDownloadService with an "action" code
 * and the download id. The status constants serve both as the notification status and as those
 * action codes.
 */
package com.belnelin.huluz.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.util.FileUtil;

public class AppDownloadStatusListener implements TTGlobalAppDownloadListener {
    /**
     * These values are passed to updateNotification as status and also arrive at
     * AppDownloadService as the "action" extra, so they must stay distinct.
     */
    public static final int DOWNLOAD_STATUS_ACTIVE = 1;
    public static final int DOWNLOAD_STATUS_WATING = 2;
    public static final int DOWNLOAD_STATUS_FINISH = 3;
    public static final int DOWNLOAD_STATUS_DELETE = 4;
    public static final int DOWNLOAD_STATUS_FAILED = 5;
    private final Context mContext;

    public AppDownloadStatusListener(Context context) {
        // The application context is kept, so the listener holds no Activity and can still reach
        // the notification service after screens close.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onDownloadActive(final TTAppDownloadInfo info) {
        // Only logs; no notification is posted from this callback.
        Log.d("TTGlobalDownload", "下载中----" + info.getAppName() + "---" + getDownloadPercent(info) + "%");
    }

    @Override
    public void onDownloadPaused(final TTAppDownloadInfo info) {
        Log.d("TTGlobalDownload", "暂停----" + info.getAppName() + "---" + getDownloadPercent(info) + "%");
    }

    @Override
    public void onDownloadFailed(final TTAppDownloadInfo info) {
    }

    @Override
    public void onDownloadFinished(final TTAppDownloadInfo info) {
        Log.d("TTGlobalDownload", "下载完成----" + info.getAppName() + "---" + getDownloadPercent(info) + "%" + "  file: " + info.getFileName());
    }

    @Override
    public void onInstalled(String pkgName, String appName, long id, int statusCode) {
        Log.d("TTGlobalDownload", "安装完成----pkgName: " + pkgName);
    }

    /**
     * Returns current over total bytes as a whole percentage, truncated: for example, 2,500,000 of
     * 10,000,000 gives 0.25, which becomes 25.
     */
    private int getDownloadPercent(TTAppDownloadInfo downloadInfo) {
        if (downloadInfo == null) return 0;
        double progress = 0;
        try {
            // Double division does not throw on a zero total; it yields NaN when both counts are
            // 0, which the int cast below turns into 0. The catch only covers exceptions from the
            // getters.
            progress = downloadInfo.getCurrBytes() / (double) downloadInfo.getTotalBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int percent = (int) (100 * progress);
        // Negative results are clamped to 0, but there is no upper cap at 100.
        return percent < 0 ? 0 : percent;
    }

    private void updateNotification(int status, TTAppDownloadInfo info) {
        if (info == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout_demo);
        // The warning icon stays for WATING, DELETE, FAILED and unknown statuses; only ACTIVE and
        // FINISH get download icons.
        int icon = android.R.drawable.stat_sys_warning;
        switch (status) {
            case DOWNLOAD_STATUS_ACTIVE:
                icon = android.R.drawable.stat_sys_download;
                break;
            case DOWNLOAD_STATUS_FINISH:
                icon = android.R.drawable.stat_sys_download_done;
                break;
        }
        mRemoteViews.setImageViewResource(R.id.icon, icon);
        mRemoteViews.setTextViewText(R.id.desc, info.getAppName());
        // This is the action code the button sends, not the notification id. Its start value of 1
        // equals DOWNLOAD_STATUS_ACTIVE and is kept for statuses not matched below.
        int id = 1;
        // 点击通知时发给服务的 action
        int clickAction = DOWNLOAD_STATUS_DELETE;

        //展示数据和跳转数据
        String size = "";
        String status_txt = "";//状态
        String btn_text = "";//操作按钮
        switch (status) {
            case DOWNLOAD_STATUS_ACTIVE:
                size = FileUtil.formatSize(info.getCurrBytes()) + "/" + FileUtil.formatSize(info.getTotalBytes());
                status_txt = "正在下载";
                btn_text = "暂停";
                mRemoteViews.setViewVisibility(R.id.download_success, View.GONE);
                mRemoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                // The button sends the opposite state: an active download offers pause (WATING),
                // and a paused one offers resume (ACTIVE).
                id = DOWNLOAD_STATUS_WATING;//暂停
                break;
            case DOWNLOAD_STATUS_WATING:
                size = FileUtil.formatSize(info.getCurrBytes()) + "/" + FileUtil.formatSize(info.getTotalBytes());
                status_txt = "暂停";
                btn_text = "继续";
                mRemoteViews.setViewVisibility(R.id.download_success, View.GONE);
                mRemoteViews.setViewVisibility(R.id.download_text, View.VISIBLE);
                id = DOWNLOAD_STATUS_ACTIVE;//下载
                break;
            case DOWNLOAD_STATUS_FINISH:
                size = FileUtil.formatSize(info.getTotalBytes());
                status_txt = "点击安装";
                btn_text = "安装";
                mRemoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.download_text, View.GONE);
                mRemoteViews.setViewVisibility(R.id.action, View.GONE);
                id = DOWNLOAD_STATUS_FINISH;//下载完成-安装
                clickAction = DOWNLOAD_STATUS_FINISH;
                break;
            // A failure reuses the finished layout and sends FINISH for both the button and a tap,
            // so AppDownloadService receives it exactly as it would an install request.
            case DOWNLOAD_STATUS_FAILED:
                size = FileUtil.formatSize(info.getTotalBytes());
                status_txt = "下载失败";
                btn_text = "重新下载";
                mRemoteViews.setViewVisibility(R.id.download_success, View.VISIBLE);
                mRemoteViews.setViewVisibility(R.id.download_text, View.GONE);
                mRemoteViews.setViewVisibility(R.id.action, View.GONE);
                id = DOWNLOAD_STATUS_FINISH;
                clickAction = DOWNLOAD_STATUS_FINISH;
                break;
        }

        //系统删除 action
        Intent deleteIntent = new Intent(mContext, AppDownloadService.class);
        deleteIntent.putExtra("action", DOWNLOAD_STATUS_DELETE);
        deleteIntent.putExtra("id", info.getId());
        // Extras do not make PendingIntents distinct, so a changing request code keeps this one
        // separate from earlier intents to the same service.
        PendingIntent deleteP = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), deleteIntent, 0);
        builder.setDeleteIntent(deleteP);

        // 点击通知
        Intent contentIntent = new Intent(mContext, AppDownloadService.class);
        contentIntent.putExtra("action", clickAction);
        contentIntent.putExtra("id", info.getId());
        contentIntent.putExtra("internalStatusKey", info.getInternalStatusKey());
        PendingIntent content = PendingIntent.getService(mContext, (int) SystemClock.uptimeMillis(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(content);
        builder.setAutoCancel(true);

        // 跳转按钮
        String btnNo = btn_text + info.getId();
        String statusNo = status_txt + info.getId();
        mRemoteViews.setTextViewText(R.id.download_size, size);
        mRemoteViews.setTextViewText(R.id.download_status, statusNo);

        // Both the in-progress and the success text views are filled, because which group is
        // visible depends on the status set above.
        mRemoteViews.setTextViewText(R.id.download_success_size,size);
        mRemoteViews.setTextViewText(R.id.download_success_status,statusNo);
        mRemoteViews.setTextViewText(R.id.action, btnNo);
        Intent actionIntent = new Intent(mContext, AppDownloadService.class);
        actionIntent.putExtra("action", id);
        actionIntent.putExtra("id", info.getId());
        actionIntent.putExtra("internalStatusKey", info.getInternalStatusKey());

        builder.setAutoCancel(true);
        // The download id is the request code, so each download has one button intent, and
        // FLAG_UPDATE_CURRENT replaces its extras with the latest action.
        PendingIntent actionP = PendingIntent.getService(mContext, (int) info.getId(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.action, actionP);

        builder.setSmallIcon(icon);
        builder.setContent(mRemoteViews);

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // The download id is used both as the string tag and as the int id, so each download
            // replaces its own earlier notification instead of adding a new one.
            mNotificationManager.notify(info.getId()+"",(int) info.getId(), builder.build());
        }
    }
}
