/*
 * Polls once a second on a background thread to see whether the task's app or its app-market
 * package is installed, and broadcasts the result. onCreate sets the static running and
 * keepRunning flags and starts the thread. onBind supplies the TaskEntity the loop reads.
 * onDestroy clears keepRunning, so the loop ends at its next check, and nulls the task. An
 * installed app sends one broadcast action; otherwise an installed market sends another, once per
 * pass while that holds.
 */
package com.belnelin.huluz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * 监听用户是否安装了应用市场
 */
public class OpenAppListenService extends Service implements AdRewardListener {


    private String tag = getClass().getName();
    public Context context;
    public TaskEntity taskEntity;
    public static boolean running;
    /**
     * Static, so it is shared by all instances. onCreate re-arms it before starting the thread.
     */
    private static boolean keepRunning = true;
    private LocalBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {
    }

    private void startMonitor() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (keepRunning) {
                    // Both the package checks and the one-second sleep run while holding the class
                    // lock. SystemClock.sleep does not release it.
                    synchronized (OpenAppListenService.class) {
                        if (taskEntity != null) {
                            // The app check takes priority: the market broadcast is sent only when
                            // the task's app is not installed.
                            if (TaskDialogHelper.getInstance().isPackageInstalled(context, taskEntity.packageId)) {
                                Intent intent = new Intent("action_to_aso_stop_service");
                                sendBroadcast(intent);
                                Logger.error("service", "安装了应用");
                            } else {
                                if (TaskDialogHelper.getInstance().isPackageInstalled(context, taskEntity.marketPackageId)) {
                                    Intent intent = new Intent("action_to_aso_star_service");
                                    sendBroadcast(intent);
                                    Logger.error("service333", "安装了应用市场");
                                }
                            }
                        }

                        SystemClock.sleep(1000);
                    }
                    Logger.info(tag, "服务在循环");
                }

            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            taskEntity = (TaskEntity) intent.getSerializableExtra("com.belnelin.huluz.key_data");

        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        running = true;
        keepRunning = true;
        startMonitor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keepRunning = false;
        running = false;
        // With the task nulled, any pass still in progress sends no broadcasts, even before the
        // loop sees keepRunning false.
        taskEntity = null;
        Logger.error("关闭了服务open", "onDestroy");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.error("关闭了服务open", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.error("关闭了服务open", "unbindService");
    }

}
