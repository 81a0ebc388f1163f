/*
 * Reports analytics events through MobclickAgent, either on every call or only when a stored date
 * string changes.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.YdApplication;

public class UMeventStatistics {

    public static void setUmevent(Activity activity, String enventName) {
        // The last report's formatted time is stored under the event name itself; an empty value
        // means no report yet.
        String data = YdApplication.getInstance().getString(enventName);
        String nowData = YdTimeUtil.getDateStrFromLong(System.currentTimeMillis() );
        if (StringUtil.isNotEmpty(data)) {
            // Only a change against the freshly formatted string triggers a report, so that
            // format's granularity decides how often an event repeats; the value is saved before
            // sending.
            if (!data.equals(nowData)) {
                YdApplication.getInstance().saveString(enventName, nowData);
                MobclickAgent.onEvent(activity, enventName,enventName);
            }
        } else {
            YdApplication.getInstance().saveString(enventName, nowData);
            MobclickAgent.onEvent(activity, enventName,enventName);
        }

    }


    public static void setUmeventNum(Activity activity, String enventName) {
        // Reports on every call, without the stored-date check.
        MobclickAgent.onEvent(activity, enventName);
    }

}
