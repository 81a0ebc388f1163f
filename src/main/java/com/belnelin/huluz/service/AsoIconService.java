/*
 * Floats a draggable app-logo icon over other apps through WindowManager. onCreate prepares the
 * shared LayoutParams, with a window type chosen by SDK level. onBind reads the TaskEntity from
 * the intent and calls showIcon, which inflates the icon layout, loads the logo and adds it at
 * (20, 20). The shown flag keeps showIcon and hideIcon from adding or removing the window twice,
 * and the static running flag is true between onCreate and onDestroy. DragTouchListener moves the
 * window by editing the same LayoutParams and pushing them back to WindowManager.
 */
package com.belnelin.huluz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.task.TaskEntity;

public class AsoIconService extends Service implements AdRewardListener {
    /**
     * Public and static, so it is readable without a service instance. It is set true in onCreate
     * and false in onDestroy.
     */
    public static boolean running;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private SimpleDraweeView iconView;
    public View iconLayout;

    public TaskEntity taskEntity;
    /**
     * Prevents adding the icon window twice or removing one that is not attached.
     */
    public boolean shown;

    private LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder{
        public AsoIconService getService() {return AsoIconService.this;}
    }

    public void hideIcon() {
        // Exceptions from removeView are caught and printed. If removal throws, shown stays true.
        try {
            Logger.error("调用了关闭悬浮调用了","open");
            if (windowManager != null && iconLayout != null && shown) {
                windowManager.removeView(iconLayout);
                Logger.error("调用了关闭悬浮","open");
                shown = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showIcon() {
        // No icon is shown without a task or when its logo is blank.
        if (taskEntity == null || !StringUtil.isNotBlank(taskEntity.logo)) return;
        if (!shown) {
            Logger.error("调用了悬浮显示了666","666");
            shown = true;
            // Each show inflates a fresh layout and resets the position to (20, 20), so a dragged
            // position does not survive a hide and show.
            iconLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_aso_drag_icon, null);
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.x = 20;
            layoutParams.y = 20;
            iconView = iconLayout.findViewById(R.id.aso_drag_image);
            ImageLoader2.load(iconView, Uri.parse(taskEntity.logo));
            windowManager.addView(iconLayout, layoutParams);
            iconLayout.setOnTouchListener(new DragTouchListener());
        } else {
            Logger.error("调用了正在显示弹框","7777");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // Android calls onBind only for the first bind of a matching intent. Later clients
            // reuse the binder without re-reading the task or re-showing the icon.
            taskEntity = (TaskEntity) intent.getSerializableExtra("com.belnelin.huluz.key_data");
            showIcon();
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // TYPE_APPLICATION_OVERLAY is used above API 25. TYPE_SYSTEM_ALERT is used on exactly API
        // 25 and below KitKat. TYPE_TOAST is used from KitKat through API 24.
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
        // FLAG_NOT_TOUCH_MODAL lets touches outside the icon reach the windows beneath it.
        // FLAG_NOT_FOCUSABLE keeps the icon from taking key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // The icon is removed through hideIcon before the flags are reset.
        hideIcon();
        // Clears the flag even when hideIcon skipped the removal or it threw.
        shown = false;
        if (windowManager != null && iconLayout != null) {
        }
        Logger.error("关闭了服务", "onDestroy");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.error("关闭了服务", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.error("关闭了服务", "unbindService");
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
                    // Each MOVE adds the raw-coordinate change since the previous event to the
                    // window position. For example, dragging from raw x 100 to 130 shifts
                    // layoutParams.x from 20 to 50.
                    int moveX = nowX - lastX;
                    int moveY = nowY - lastY;
                    lastX = nowX;
                    lastY = nowY;
                    layoutParams.x = layoutParams.x + moveX;
                    layoutParams.y = layoutParams.y + moveY;
                    // 更新悬浮窗口位置
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning false lets the view's own touch handling run as well.
            return false;
        }
    }
}
