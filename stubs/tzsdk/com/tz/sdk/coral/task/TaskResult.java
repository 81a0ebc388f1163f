/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.coral.task;

/** The server's answer to one submitted task; code 0 means done. */
public class TaskResult {
    private final int code;
    private final String msg;

    public TaskResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "TaskResult{code=" + code + ", msg=" + msg + "}";
    }
}
