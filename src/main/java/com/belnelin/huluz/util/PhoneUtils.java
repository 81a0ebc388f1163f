package com.belnelin.huluz.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import com.belnelin.huluz.YdApplication;

/**
 * Device facts for the activation and registration statistics.
 */
public class PhoneUtils {

    /**
     * The device, system and network address as URL query parameters (without the leading '?').
     */
    public static String getPhoneInfo(Activity activity, String ip) {
        YdApplication app = YdApplication.getInstance();
        return "imei=" + encode(app.getDeviceId_2())
                + "&androidid=" + encode(app.getAndroidId())
                + "&brand=" + encode(Build.BRAND)
                + "&model=" + encode(Build.MODEL)
                + "&os=android&osversion=" + encode(Build.VERSION.RELEASE)
                + "&package=" + encode(activity.getPackageName())
                + "&ip=" + encode(ip);
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
