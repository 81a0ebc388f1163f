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

import com.jaltetix.comm_dealer.util.Logger;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Shows a push message that UmengNotificationService hands over ("UmengMsg": the message JSON) as a
 * notification that opens the app.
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
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent content = open == null ? null
                : PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setTicker(msg.ticker)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
