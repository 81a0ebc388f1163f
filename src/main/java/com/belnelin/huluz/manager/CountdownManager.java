/*
 * Runs a once-per-second countdown that writes the remaining time into a TextView and notifies an
 * optional callback when it ends. The shared instance is created lazily on first use.
 */
package com.belnelin.huluz.manager;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.activity.callback.ObjectCallback;

/**
 * Holds at most one countdown. startCountdown cancels any previous one before starting, so
 * cancelTimer reaches the only running one.
 */
public class CountdownManager {
    public CountDownTimer timer;
    private static CountdownManager instance;

    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * mockTime is in seconds; it is converted to milliseconds for CountDownTimer. The TextView is
     * captured by the timer, so it keeps being updated until the timer finishes or cancelTimer
     * runs.
     */
    public void startCountdown(long mockTime, final TextView textView, final ObjectCallback callback) {
        cancelTimer();
        timer = new CountDownTimer(mockTime * 1000, 1000) {
            @Override
            public void onTick(long millInFuture) {
                Logger.error("11111qqq", "===========" + millInFuture);
                    // Integer division truncates the remaining milliseconds to whole seconds, so
                    // 2500 ms shows as 2.
                    textView.setText(TimeUtils.formatSeconds(millInFuture / 1000));
            }

            @Override
            public void onFinish() {
                // The callback is optional and always receives null as its result.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };
        timer.start();
    }
}
