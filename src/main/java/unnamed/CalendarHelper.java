/*
 * Writes and removes reminder events in the device calendar through the calendar content provider,
 * and asks for calendar permission. To add an event, it resolves a calendar id, inserts a
 * five-minute event at the given time and attaches an alert at its start. The id comes from the
 * first calendar listed, or from a local sync-adapter calendar created here. Removal works from
 * titles: callers collect them in the static pendingTitles set, and deleteEventsAfterPermission
 * deletes every event with a matching title once permission is granted. The account and display
 * fields are static and are read by createCalendar, so initAppInfo has to run before the first
 * calendar is created for its values to be used.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.qq.e.R;
import com.quavafen.stepaward.business.utils.SpUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Name and account values for a calendar created here. initAppInfo replaces accountType and
     * displayName with the package name and the app name string.
     */
    private static String calendarName = "stepaward";
    private static String accountName = "stepaward";
    private static String accountType = "com.example.stepaward";
    // App 名称, 作为新建日历的显示名
    private static String displayName = "步步有奖";
    public static void initAppInfo(Context context) {
        accountType = context.getPackageName();
        displayName = context.getString(R.string.app_name);
    }

    /**
     * Shared static set. Adding a title that is already present has no effect, so each title is
     * handled at most once per pass.
     */
    public static HashSet<String> pendingTitles = new HashSet<>();

    private static final String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static final String EVENTS_URI = "content://com.android.calendar/events";
    private static final String REMINDERS_URI = "content://com.android.calendar/reminders";


    public static void addPendingTitle(String title) {
        pendingTitles.add(title);
    }

    /**
     * Returns the set object itself, so callers that add or remove entries change pendingTitles
     * directly.
     */
    public static HashSet<String> getPendingTitles() {
        return pendingTitles;
    }

    /**
     * 请求“日历”操作的权限, 并记录本次请求的时间
     *
     * @param callback
     */
    public static void requestCalendarPermission(final BooleanConsumer callback) {
        // The timestamp is saved before the request runs, so it marks every attempt, whether
        // granted or denied.
        SpUtils.putLong("calendar_request_last_timestamp", System.currentTimeMillis());
        PermissionUtils.permission("android.permission-group.CALENDAR")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.accept(true);
                    }

                    @Override
                    public void onDenied() {
                        callback.accept(false);
                    }
                })
                .request();
    }

    /**
     * 在日历中加一条记录
     *
     * @param title
     */
    public static void addReminderEvent(Context context, String title, long millis) {
        // millis is the event start in epoch milliseconds; the description is left empty.
        insertEvent(context, title, "", millis);
    }

    /**
     * 获取用户日历ID, 没有则先创建日历
     *
     * @return
     */
    private static int getCalendarId(Context context) {
        // Returns an existing calendar id first. Only when none is found does it create one and
        // query again. It returns -1 when creation fails or the second query finds nothing.
        int id = queryCalendarId(context);
        if (id >= 0) {
            return id;
        }
        long result = createCalendar(context);
        if (result >= 0) {
            return queryCalendarId(context);
        }
        return -1;
    }

    private static int queryCalendarId(Context context) {
        Uri uri = Uri.parse(CALENDARS_URI);
        // The query has no selection, so it uses the first row of whatever calendars the provider
        // lists, whichever account owns it. A null cursor or zero rows yields -1, and
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                return -1;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                return id;
            }
            return -1;
        }
    }

    // Step 1: 创建新日历
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The insert is made as a sync adapter for this account: CALLER_IS_SYNCADAPTER plus the
        // account name and type are added as query parameters.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = null;
        try {
            // Any exception from the insert, such as a missing permission, is printed and leaves
            // result null, which becomes -1 below.
            result = context.getContentResolver().insert(calendarUri, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // parseId reads the id from the last path segment of the returned row URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    // Step 2：添加日历事件, 并为其添加提醒
    private static void insertEvent(Context mContext, String title, String description, long millis) {
        // A null context or no usable calendar id ends the call without writing anything.
        if (mContext == null) {
            return;
        }
        int calId = getCalendarId(mContext); // 获取日历账户id
        if (calId < 0) {
            return;
        }

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(millis);
        // start equals millis, and the end is 5 * 60 * 1000 = 300000 ms later. For example, millis
        // 1000000 gives start 1000000 and end 1300000.
        long start = startDate.getTime().getTime();
        startDate.setTimeInMillis(startDate.getTimeInMillis() + 5 * 60 * 1000);//结束时间为开始后5分钟
        long end = startDate.getTime().getTime();

        // DTSTART and DTEND are stored as epoch milliseconds. The event time zone is fixed to
        // Asia/Shanghai below, whereas a calendar created here takes the device's default zone.
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // 插入账户的id
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        //设置开始时间
        event.put(CalendarContract.Events.DTSTART, start);
        //设置终止时间
        event.put(CalendarContract.Events.DTEND, end);
        //设置有闹铃提醒
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        //时区
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        //添加事件
        Uri newEvent = mContext.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        if (newEvent == null) {
            //添加日历事件失败直接返回
            return;
        }
        //事件提醒的设定
        long id = ContentUris.parseId(newEvent);
        // The new event id, taken from the last segment of the returned URI, links the reminder
        // row to the event.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        //在事件开始时提醒
        values.put(CalendarContract.Reminders.MINUTES, 0);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        Uri newReminder = mContext.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
        if (newReminder == null) {
            //添加闹钟提醒失败直接返回
            return;
        }
    }


    /**
     * 日历里, 根据title, 删除 "日历事件".
     * 需要 WRITE_CALENDAR 权限
     *
     * @param title
     */
    private static boolean deleteEventsByTitle(Context context, String title) {
        // Returns true when there is nothing to check (null context, null cursor or no events).
        // Otherwise it returns true only if at least one event matched and every matching delete
        // was counted.
        if (context == null) {
            return true;
        }
        Uri eventsUri = Uri.parse(EVENTS_URI);
        // No selection is passed, so every event in every calendar is read and the titles are
        // compared one by one in Java.
        try (Cursor eventsCursor = context.getContentResolver()
                .query(eventsUri, null, null, null, null);) {
            if (eventsCursor == null) {
                return true;
            }
            int eventTotalCount = 0;
            int deletedCount = 0;
            if (eventsCursor.getCount() > 0) {
                eventsCursor.moveToFirst();

                for (; !eventsCursor.isAfterLast(); eventsCursor.moveToNext()) {
                    String eventTitle =
                            eventsCursor
                                    .getString(eventsCursor
                                            .getColumnIndex(CalendarContract.Events.TITLE));//事件标题
                    // A null or empty title matches nothing, so with events present the method
                    // returns false. Only exact, case-sensitive equality counts as a match.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        eventTotalCount++;

                        int id = eventsCursor
                                .getInt(eventsCursor.getColumnIndex(CalendarContract.Events._ID));//事件ID

                        Uri deleteUri =
                                ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver()
                                .delete(deleteUri, null, null);
                        // A delete counts as done unless the resolver returns -1.
                        if (rows != -1) {
                            deletedCount++;
                        }
                    }
                }
                // For example, three matching events with three counted deletes give true. Zero
                // matches give false, because eventTotalCount is 0.
                return eventTotalCount != 0 && eventTotalCount == deletedCount;
            }
            return true;
        }
    }


    /**
     * 调起"日历"访问权限后 (如果用户同意), 再生效 "日历事件删除"任务
     */
    public static void deleteEventsAfterPermission(final HashSet<String> pendingTitles, final Context context, final BooleanConsumer permissionResultCallback, final BooleanConsumer eventDeleteResultCallback) {
        requestCalendarPermission(result -> {
            onPermissionResult(permissionResultCallback, pendingTitles, context, eventDeleteResultCallback, result);
        });
    }

    private static void onPermissionResult(BooleanConsumer permissionResultCallback, HashSet<String> pendingTitles, Context context, BooleanConsumer eventDeleteResultCallback, boolean result) {
        // The permission result is reported first in every case. Deletion and the second callback
        // happen only on a grant.
        permissionResultCallback.accept(result);
        if (result) {
            // Each title gets its own full scan of events, and the per-title results are not read,
            // so eventDeleteResultCallback receives true after any grant. The titles stay in the
            // set afterwards.
            for (String title : pendingTitles) {
                deleteEventsByTitle(context, title);
            }
            eventDeleteResultCallback.accept(true);
        }
    }
}
