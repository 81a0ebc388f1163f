package com.belnelin.huluz.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.belnelin.huluz.activity.HelpActivity;
import com.jaltetix.comm_dealer.util.Logger;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * Shows a push message that UmengNotificationService hands over ("UmengMsg": the message JSON) as a
 * notification that opens what its after_open names: its activity, its url in the web view, its
 * custom jump data through the main screen's jump code, or the app.
 */
public class MyNotificationService extends Service {

    private static final String CHANNEL_ID = "push";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String json = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (json != null) {
            try {
                showNotification(new UMessage(new JSONObject(json)), startId);
            } catch (Exception e) {
                Logger.error("MyNotificationService", "bad message: " + e.getMessage());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(UMessage msg, int id) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent content;
        if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
            // The main screen's jump code opens what the custom jump data names.
            Intent jump = new Intent("com.belnelin.huluz.action_to_home_task_click").setPackage(getPackageName())
                    .putExtra("com.belnelin.huluz.key_jump_data", msg.custom);
            content = PendingIntent.getBroadcast(this, id, jump, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            Intent open = openIntent(msg);
            content = open == null ? null
                    : PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setTicker(msg.ticker)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    /** The screen that a message opens: its activity (go_activity), the web view with its url (go_url), else the launcher. */
    private Intent openIntent(UMessage msg) {
        Intent open = null;
        if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open) && msg.activity != null) {
            open = new Intent().setClassName(this, msg.activity.trim());
        } else if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open) && msg.url != null) {
            open = new Intent(this, HelpActivity.class).putExtra("com.belnelin.huluz.key_url", msg.url.trim());
        }
        if (open == null) {
            return getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (msg.extra != null) {
            for (Map.Entry<String, String> e : msg.extra.entrySet()) {
                open.putExtra(e.getKey(), e.getValue());
            }
        }
        return open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
