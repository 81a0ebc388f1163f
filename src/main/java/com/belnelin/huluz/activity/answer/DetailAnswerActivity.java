package com.belnelin.huluz.activity.answer;

/**
 * Answer-task detail opened by task id (key_data) and dialog type (key_data2): the answer task
 * screen DetailAnswerUrlActivity, under the name the task lists, downloader and timers use.
 */
public class DetailAnswerActivity extends DetailAnswerUrlActivity {

    /** Foreground-app poll: the task's app came to the front (or not). */
    public void checkPackage(String packageName) {
        checkTargetPackage(packageName);
    }

    /** Asks for usage access, which the foreground-app poll needs. */
    public void getPerimission() {
        if (!hasUsageAccess(this)) {
            openUsageAccessSettings(this);
        }
    }

    /** Starts the foreground-app poll once the task's app is opened. */
    public void startTime() {
        startTimerThread();
    }
}
