/*
 * Adds a timed event and an alert reminder to the device calendar through the CalendarContract
 * content provider. addEventWithReminder first resolves a calendar id through
 * getOrCreateCalendarId. That method queries the calendars table and, only if the table yields
 * nothing, inserts a local calendar as a sync adapter and queries again. The event row is then
 * inserted, and its new id links the reminder row. getTimeOfHour and getDefaultReminderTime
 * compute start times for callers, and every failure in addEventWithReminder, including a thrown
 * exception, ends as a 0 result rather than propagating.
 */
package com.belnelin.huluz.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    private static String accountName = "sample";
    private static String accountEmail = "SAMPLE@mail.example";
    private static String accountType = "com.android.sample";
    private static String displayName = "SAMPLE账户";

    /**
     * 创建一个新账户
     */
    private static long createAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, accountName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The calendar row is inserted as a sync adapter, so the URI carries that flag together
        // with the same account name and type that are put in the row.
        Uri calendarUri = Uri.parse(calendarsUri)
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The new row's id is parsed from the returned URI. A null insert result maps to -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加指定时间和提醒事件
     *
     * @param title        标题
     * @param desc         描述
     * @param timeInMillis 时间
     * @param remindDay    提前几天
     * @return 成功返回 1，失败返回 0
     */
    public static int addEventWithReminder(Context context, String title, String desc, long timeInMillis, int remindDay) {
        if (context == null)
            return 0;
        try {
            int calendarId = getOrCreateCalendarId(context);
            // A negative id means no calendar could be found or created, so no event is written.
            if (calendarId >= 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeInMillis);
                long startTime = calendar.getTime().getTime();
                // The event lasts 10 minutes: 600000 ms are added to the start, so a start at
                // 10:00 gives an end at 10:10.
                calendar.setTimeInMillis(timeInMillis + 10 * 60 * 1000);
                long endTime = calendar.getTime().getTime();

                ContentValues eventValues = new ContentValues();
                eventValues.put(CalendarContract.Events.TITLE, title);
                eventValues.put(CalendarContract.Events.DESCRIPTION, desc);
                eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                eventValues.put(CalendarContract.Events.DTSTART, startTime);
                eventValues.put(CalendarContract.Events.DTEND, endTime);
                eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
                // The event time zone is fixed to Asia/Shanghai whatever the device zone is.
                // DTSTART and DTEND are absolute milliseconds either way.
                eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
                Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), eventValues);
                if (newEvent == null) {
                    return 0;
                }
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
                // The lead time is converted from days to minutes: remindDay 1 gives 1440, and
                // remindDay 0 gives an alert at the start time.
                int minutes = remindDay * 24 * 60;
                reminders.put(CalendarContract.Reminders.MINUTES, minutes);
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                Uri reminder = context.getContentResolver().insert(Uri.parse(remindersUri), reminders);
                // A failed reminder insert returns 0 but leaves the event already inserted in
                // place.
                if (reminder == null) {
                    return 0;
                }
                return 1;
            } else {
                return 0;
            }

        } catch (Exception e) {
            // Any exception, such as a SecurityException when calendar permission is missing, is
            // swallowed and reported as 0.
            return 0;
        }

    }


    /**
     * 获取账户id
     */
    private static int getOrCreateCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            if (createAccount(context) >= 0) {
                // After a successful insert the query is repeated, and its result, which can still
                // be -1, is returned.
                return queryCalendarId(context);
            }
            return -1;
        }
    }

    /**
     * 查询账户id
     */
    private static int queryCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // All calendars are queried with no selection, so the id of whichever row comes first is
        // used, whatever account owns it.
        Cursor cursor = resolver.query(Uri.parse(calendarsUri), null, null, null, null);
        if (null == cursor) {
            cursor = null;
            return -1;
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 将Calendar 对象 转换为long
     */
    public static long getTimeOfHour(int days) {
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and sets only the hour. The Calendar is lenient, so hours above 23
        // roll into later days: 34 gives 10:00:00.000 tomorrow, local time.
        calendar.set(Calendar.HOUR_OF_DAY, days);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDefaultReminderTime() {
        // Hour 34 resolves through getTimeOfHour to 10:00 on the day after the current one.
        return getTimeOfHour(34);
    }


}
