/*
 * Shows a draggable floating countdown label over other apps. On API 26 and above, onCreate
 * creates a low-importance notification channel and enters the foreground; it then prepares the
 * shared LayoutParams with a window type chosen by SDK level. Each start command reads the
 * TaskEntity from the intent, removes any existing label, and adds a newly inflated one at (20,
 * 20) showing the first ad step's remaining time. onDestroy removes the label. Binding returns a
 * binder that exposes nothing.
 */
package com.belnelin.huluz.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.task.TaskEntity;

public class AsoTimeService extends Service implements AdRewardListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    public TaskEntity taskEntity;
    /**
     * Set to the service itself in onCreate and used to inflate the label layout.
     */
    public Context context;

    public View timeLayout;
    private TextView timeView;

    private LocalBinder binder = new LocalBinder();
    /**
     * Has no accessor, so bound clients cannot reach the service instance through it.
     */
    public class LocalBinder extends Binder{}

    private void addTimeView(View view) {
        windowManager.addView(view, layoutParams);
        view.setOnTouchListener(new DragTouchListener());
    }

    private void removeTimeView() {
        // getParent() is non-null only while the view is attached to a window, so a second
        // removal, or a removal before any add, does nothing.
        if (timeLayout != null && timeLayout.getParent() != null) {
            windowManager.removeView(timeLayout);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {


        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // On API 26 and above, the channel must exist before a notification can use it, and
        // startForeground needs that notification. Below API 26 the service is not made
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("aso_time", "葫芦星球", NotificationManager.IMPORTANCE_LOW);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Returning here also skips the WindowManager and LayoutParams setup below, so both
            // stay null.
            if (notificationManager == null) return;
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, "aso_time")
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX) // 设置通知的优先级为最大
                    .build();

            startForeground(101,notification);
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // Same SDK-based window-type choice as the icon service: overlay above API 25, system
        // alert on API 25 and below KitKat, toast in between.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent must carry a TaskEntity whose adSteps holds at least one step; every start
        // command replaces the previous view with a newly inflated one.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        taskEntity = (TaskEntity) intent.getSerializableExtra("com.belnelin.huluz.key_data");
        // The old label is removed before timeLayout is reassigned. Once the field is reassigned,
        // the old view could no longer be reached for removal.
        removeTimeView();
        timeLayout = LayoutInflater.from(context).inflate(R.layout.view_aso_time, null);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 20;
        layoutParams.y = 20;
        timeView = timeLayout.findViewById(R.id.tv_time);
        // The label text is set once here from the first step's remainTime and is not updated
        // anywhere in this service.
        timeView.setText(TimeUtils.formatTime(taskEntity.adSteps.get(0).remainTime));
        addTimeView(timeLayout);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Removal must come before nulling timeLayout, since removeTimeView reads that field.
        removeTimeView();
        timeLayout = null;
        super.onDestroy();
    }

    private class DragTouchListener implements View.OnTouchListener {

        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int moveX = nowX - lastX;
                    int moveY = nowY - lastY;
                    lastX = nowX;
                    lastY = nowY;
                    // The window moves by the finger's raw delta. For example, a move from raw y
                    // 200 to 180 changes layoutParams.y from 20 to 0.
                    layoutParams.x = layoutParams.x + moveX;
                    layoutParams.y = layoutParams.y + moveY;
                    // 更新悬浮窗口位置
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
