/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.core.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ThreadUtil() {
    }

    /** Runs the work on the SDK's worker thread, in the order given. */
    public static void doWork(Runnable work) {
        WORKER.execute(work);
    }
}
