package com.belnelin.huluz.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that passes each message it receives to its listener (timers, countdowns).
 */
public class MessageHandler extends Handler {

    public interface CountdownListener {
        void handleMessage(Message msg);
    }

    private final CountdownListener listener;

    public MessageHandler(CountdownListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
