/*
 * Checks runtime permissions and treats every permission as granted below Android M. The array
 * form returns false at the first permission that is not granted, and returns true for an empty
 * array.
 */
package com.jaltetix.comm_dealer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtil {

    public static boolean hasSelfPermission(Context context, String[] permission) {
        // The version check has to come first because Context.checkSelfPermission only exists from
        // API 23.
        if(!isM()){
            return true;
        }
        for (String pre : permission) {

            if (context.checkSelfPermission(pre) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasSelfPermission(Context context, String permission) {
        if(!isM()){
            return true;
        }

        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean isM(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;
    }
}
