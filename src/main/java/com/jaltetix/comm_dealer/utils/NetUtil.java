/*
 * Classifies the active network into one of four int codes, and isNetWorkOn reduces that code to a
 * connected flag. getNetType returns NET_NONE when there is no ConnectivityManager, when the
 * active network is missing or not connected, or when reading it throws.
 */
package com.jaltetix.comm_dealer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_MOBILE_3G = 3;

	public static int getNetType(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connectivity != null) {
            try {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if(info != null && info.isConnected()) {
                    if(info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // A mobile network whose extra info equals "3gnet", ignoring case, is
                        // reported as NET_MOBILE_3G. Any other mobile network, including one with
                        // null extra info, is NET_MOBILE.
                        if (info.getExtraInfo() != null 
                                && "3gnet".equalsIgnoreCase(info.getExtraInfo())) {
                            return NET_MOBILE_3G;
                        } else {
                            return NET_MOBILE;
                        }                        
                    } else {
                        // any non-mobile connection counts as wifi
                        return NET_WIFI;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
	    
	    return NET_NONE;
	}
	
	public static boolean isNetWorkOn(Context context) {
	    // True for any connected active network, without checking whether the internet is reachable.
	    return getNetType(context) != NET_NONE;
	}
}
