package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.belnelin.huluz.YdApplication;

/**
 * Each event's last report date is stored under the event name itself as the key. The granularity
 * of "daily" is whatever TimeUtils.formatDate produces.
 */
public class AnalyticsHelper {
    /**
     * 每日只记录一次的友盟事件
     *
     * @param activity  活动实例
     * @param eventName 事件名称
     */
    public static void reportDailyOnce(Activity activity, String eventName) {
        // The event is reported when no date is stored or the stored date differs from today. The
        // event name is also sent as the event's value.
        String date = YdApplication.getInstance().getString(eventName);
        String currentDate = TimeUtils.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotBlank(date)) {
            if (!date.equals(currentDate)) {
                YdApplication.getInstance().saveString(eventName, currentDate);
                MobclickAgent.onEvent(activity, eventName, eventName);
            }
        } else {
            YdApplication.getInstance().saveString(eventName, currentDate);
            MobclickAgent.onEvent(activity, eventName, eventName);
        }
    }

    /**
     * 按时段每日上报一次新年活动事件
     *
     * @param activity  活动实例
     * @param eventName 事件名称
     */
    public static void reportNewYearDaily(String sessionType, Activity activity, String eventName) {
        String date = YdApplication.getInstance().getString(eventName);
        String currentDate = TimeUtils.formatDate(System.currentTimeMillis());
        // 日期不为空的情况
        if (StringUtil.isNotBlank(date)) {
            if (!date.equals(currentDate)) {
                // 不是时段
                if (!TimeUtils.isLandSession(sessionType)) {
                    YdApplication.getInstance().saveBoolean("sp_new_year_session_land_four", true);
                    YdApplication.getInstance().saveString(eventName, currentDate);
                    MobclickAgent.onEvent(activity, eventName, eventName);
                } else {
                    // 是时段，判断一下开关打开了没
                    if (!YdApplication.getInstance().getBoolean("sp_new_year_session_land_four", false)) {
                        YdApplication.getInstance().saveString(eventName, currentDate);
                        MobclickAgent.onEvent(activity, eventName, eventName);
                        YdApplication.getInstance().saveBoolean("sp_new_year_session_land_four", false);
                    }
                }
            }
        } else {
            // 不是时段
            if (!TimeUtils.isLandSession(sessionType)) {
                YdApplication.getInstance().saveBoolean("sp_new_year_session_land_four", true);
                YdApplication.getInstance().saveString(eventName, currentDate);
                MobclickAgent.onEvent(activity, eventName, eventName);
            } else {
                // 是时段，判断一下开关打开了没
                if (!YdApplication.getInstance().getBoolean("sp_new_year_session_land_four", false)) {
                    YdApplication.getInstance().saveString(eventName, currentDate);
                    MobclickAgent.onEvent(activity, eventName, eventName);
                }
            }
        }
    }

    /**
     * 按时段每日上报一次新年雨活动事件
     *
     * @param activity  活动实例
     * @param eventName 事件名称
     */
    public static void reportNewYearRain(String sessionType, Activity activity, String eventName) {
        String date = YdApplication.getInstance().getString(eventName);
        String currentDate = TimeUtils.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotBlank(date)) {
            if (!date.equals(currentDate)) {
                // 非时段
                if (!TimeUtils.isLandSession(sessionType)) {
                    YdApplication.getInstance().saveBoolean("sp_new_year_rain_session_four", true);
                    YdApplication.getInstance().saveString(eventName, currentDate);
                    MobclickAgent.onEvent(activity, eventName, eventName);
                } else {// 是时段
                    // 还未上传
                    if (!YdApplication.getInstance().getBoolean("sp_new_year_rain_session_four", false)) {
                        YdApplication.getInstance().saveString(eventName, currentDate);
                        MobclickAgent.onEvent(activity, eventName, eventName);
                        YdApplication.getInstance().saveBoolean("sp_new_year_rain_session_four", false);
                    }
                }
            }
        } else {
            // 非时段
            if (!TimeUtils.isLandSession(sessionType)) {
                YdApplication.getInstance().saveBoolean("sp_new_year_rain_session_four", true);
                YdApplication.getInstance().saveString(eventName, currentDate);
                MobclickAgent.onEvent(activity, eventName, eventName);
            } else {// 是时段
                if (!YdApplication.getInstance().getBoolean("sp_new_year_rain_session_four", false)) {
                    YdApplication.getInstance().saveString(eventName, currentDate);
                    MobclickAgent.onEvent(activity, eventName, eventName);
                }
            }
        }
    }

    /**
     * 发送自定义事件
     *
     * @param activity  活动实例
     * @param eventName 事件名称
     */
    public static void recordEvent(Activity activity, String eventName) {
        // Sent without a value, unlike the daily-once reports.
        MobclickAgent.onEvent(activity, eventName);
    }

    /**
     * 上报优量汇加载视频的错误信息
     */
    public static void reportOptimizedVideoError(Context context, String errorMsg) {
        // These fixed prefixes are the only thing that separates the three error sources in the
        // Umeng error report.
        MobclickAgent.reportError(context, "优量汇加载视频的错误信息230====" + errorMsg);
    }

    /**
     * 上报穿山甲加载视频的错误信息
     */
    public static void reportVideoLoadError(Context context, String errorMsg) {
        MobclickAgent.reportError(context, "穿山甲加载视频的错误信息230" + errorMsg);
    }

    /**
     * 上报版本错误信息
     */
    public static void reportVersionError(Context context, String errorMsg) {
        MobclickAgent.reportError(context, "版本号230" + errorMsg);
    }
}
