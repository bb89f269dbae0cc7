package com.obraren.vipgift.base.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String DateToString(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
    }

    /**
     * 时长拆成 {天, 时, 分, 秒}
     */
    public static long[] formatDuring(long millis) {
        long rest = Math.max(0, millis);
        return new long[]{rest / DAY, rest % DAY / HOUR, rest % HOUR / MINUTE, rest % MINUTE / SECOND};
    }

    /**
     * 时长里的整天数
     */
    public static long getIntervalDays(long millis) {
        return Math.max(0, millis) / DAY;
    }
}
