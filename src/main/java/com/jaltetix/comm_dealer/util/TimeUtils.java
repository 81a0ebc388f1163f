package com.jaltetix.comm_dealer.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm:ss", and counts of seconds as "HH:mm:ss".
 */
public class TimeUtils {

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text shortened to "MM-dd HH:mm"; text that doesn't parse is shown
     * as given.
     */
    public static String formatTime(String time) {
        long millis = parseTime(time);
        return millis == 0 ? time : formatTime(millis, "MM-dd HH:mm");
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd");
    }

    public static String formatDay(long millis) {
        return formatDate(millis);
    }

    public static String getDateString(long millis) {
        return formatDate(millis);
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; 0 when none fits.
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    public static long toMillis(String time) {
        return parseTime(time);
    }

    public static String formatStartDate(String time) {
        return formatTime(parseTime(time), "M月d日");
    }

    public static String formatEndDate(String time) {
        return formatTime(parseTime(time), "M月d日");
    }

    public static String formatHour(String time) {
        return formatTime(parseTime(time), "H");
    }

    public static boolean isEmpty(String time) {
        return TextUtils.isEmpty(time);
    }

    public static boolean isTimeReached(String time) {
        return !TextUtils.isEmpty(time) && System.currentTimeMillis() >= parseTime(time);
    }

    public static boolean isLandSession(String startTime) {
        return isTimeReached(startTime);
    }

    public static boolean isSameDay(long first, long second) {
        return formatDate(first).equals(formatDate(second));
    }

    /**
     * Whole calendar days from the second time to the first: 0 on the same day, positive when the
     * first is later.
     */
    public static int compareDay(long first, long second) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(startOfDay(first));
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(startOfDay(second));
        return (int) Math.round((firstDay.getTimeInMillis() - secondDay.getTimeInMillis()) / 86400000.0);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Milliseconds left until today's midnight.
     */
    public static long getRemainingMillis() {
        long now = System.currentTimeMillis();
        return startOfDay(now) + 86400000L - now;
    }

    public static long getCountdownMillis() {
        return getRemainingMillis();
    }

    /**
     * The time left until midnight as {hours, minutes, seconds}, two digits each.
     */
    public static String[] getDateParts() {
        return formatCountdown(getRemainingMillis() / 1000).split(":");
    }

    /**
     * Seconds as "HH:mm:ss", hours not wrapped at 24: 3725 gives "01:02:05".
     */
    public static String formatCountdown(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDuration(long seconds) {
        return formatCountdown(seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatCountdown(seconds);
    }
}
