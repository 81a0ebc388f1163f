/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.core.ad;

public class ADError {
    private final int code;
    private final String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", msg=" + msg + "}";
    }
}
