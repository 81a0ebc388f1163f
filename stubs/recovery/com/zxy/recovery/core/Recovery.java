// Stand-in for Recovery (com.zxy.recovery), which no registry serves: init() installs an uncaught
// exception handler that reports the crash to the callback, when recovery is on starts the main
// page again in a new task, and then hands the crash on to the handler that was installed before
// (so the process ends as it would without it).
package com.zxy.recovery.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zxy.recovery.a.b_2;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Recovery {

    public enum SilentMode {
        RESTART,
        RECOVER_ACTIVITY_STACK,
        RECOVER_TOP_ACTIVITY,
        RESTART_AND_CLEAR
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack;
    private Class<?> mainPage;
    private boolean recoverEnabled;
    private b_2 callback;
    private boolean silent;
    private SilentMode silentMode;
    private Context context;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean inBackground) {
        this.recoverInBackground = inBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<?> page) {
        this.mainPage = page;
        return this;
    }

    public Recovery recoverEnabled(boolean enabled) {
        this.recoverEnabled = enabled;
        return this;
    }

    public Recovery callback(b_2 callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silent = silent;
        this.silentMode = mode;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Handler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Handler(previous));
    }

    private void report(Throwable e) {
        if (callback == null) {
            return;
        }
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        callback.b(stackTrace(e));
        callback.c(stackTrace(cause));
        callback.a(e);
        StackTraceElement[] trace = cause.getStackTrace();
        if (trace.length > 0) {
            StackTraceElement top = trace[0];
            callback.d(top.getClassName(), top.getMethodName(), String.valueOf(top.getLineNumber()), 0);
        } else {
            callback.d("", "", "", 0);
        }
    }

    private static String stackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private class Handler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler previous;

        Handler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                report(e);
                if (recoverEnabled && mainPage != null) {
                    context.startActivity(new Intent(context, mainPage)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } catch (Throwable inner) {
                Log.e("Recovery", "crash callback failed", inner);
            }
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }
}
