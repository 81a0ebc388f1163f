/*
 * Reads per-SIM telephony data by calling TelephonyManager and SubscriptionManager methods through
 * reflection, passing an int slot index. getOperatorName first checks isSimReady for the slot. It
 * then maps the slot to a subscription id with getSubId and asks for the operator name by that id.
 * Failures come back as null or -1 rather than as exceptions.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class TelephonyUtil {
    private static final String TAG = "i";
    public static Object invokeTelephonyMethod(Context context, String methodName, int slotId) {
        TelephonyManager telephonyManager
                = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Looks up the runtime class of the service, then a public method with one int
            // parameter. Any lookup or invocation failure is caught and yields null, as does a
            // null result.
            Class<?> classs = Class.forName(telephonyManager.getClass().getName());
            Method method = classs.getMethod(methodName, int.class);
            Object result = method.invoke(telephonyManager, slotId);
            if(result != null) {
                return result;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getOperatorName(Context context, int slotId) {

        if(isSimReady(context, slotId)) {
           return (String) invokeTelephonyMethod(context, "getNetworkOperatorName", getSubId(context, slotId));
        }else {
            return null;
        }
    }

    public static boolean isSimReady(Context context, int slotId) {
        boolean isSimReady;
        Object result = invokeTelephonyMethod(context, "getSimState", slotId);
        if(result != null) {
           int callState = Integer.parseInt(result.toString());
           // Any state other than UNKNOWN and ABSENT counts as ready, including the states where
           // the SIM is locked.
           isSimReady = callState != TelephonyManager.SIM_STATE_UNKNOWN && callState != TelephonyManager.SIM_STATE_ABSENT;
        }else {
           isSimReady = false;
        }
        return isSimReady;
    }

    public static int getSubId(Context context, int slotId) {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            Class<?> cla = Class.forName(subscriptionManager.getClass().getName());
            Method method = cla.getMethod("getSubId", int.class);
            Object result = method.invoke(subscriptionManager, slotId);
            if(result != null) {
                Log.d(TAG, "slotId:" + slotId + ";" + ((int[])result)[0]);
                // The method returns an int array and only its first entry is used. An empty array
                // throws inside the try and ends as -1.
                return ((int[])result)[0];
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
