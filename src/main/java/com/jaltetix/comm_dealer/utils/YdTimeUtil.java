package com.jaltetix.comm_dealer.utils;

import com.jaltetix.comm_dealer.util.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date texts of the sign-in and invite lists.
 */
public class YdTimeUtil {

    public static String getDateTimeStr(long millis, String pattern) {
        return TimeUtils.formatTime(millis, pattern);
    }

    public static String getDateStrFromLong(long millis) {
        return TimeUtils.formatDate(millis);
    }

    public static long getDateTimeLongFromStr(String date) {
        return TimeUtils.parseTime(date);
    }

    public static String getMonthTime(String time) {
        return TimeUtils.formatTime(time);
    }

    public static int getDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the week of a "yyyy-MM-dd" date, Sunday 0 to Saturday 6.
     */
    public static int getWeekDayFromStr(String date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimeUtils.parseTime(date));
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Seconds left as days, hours, minutes and seconds, e.g. 90061 gives "1天01时01分01秒".
     */
    public static String getTotalTimeStr(long seconds) {
        return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600,
                seconds % 3600 / 60, seconds % 60);
    }

    /**
     * How long ago a time was: 刚刚, n分钟前, n小时前, n天前, then the date.
     */
    public static String getFriendlytime(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return TimeUtils.formatDate(millis);
    }
}
