/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no public registry serves. This
 * device offers no OAID: the answer through the listener is "not supported".
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /** Returns -1: the id service is not supported here. */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return -1;
    }
}
