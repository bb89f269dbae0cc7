package com.obraren.vipgift.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串的转换；服务器时间见 {@link ServiceTimeHelper}
 */
public class DateUtils {

    private static final String LONG_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHORT_PATTERN = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为日期，格式不对时为 null
     */
    public static Date strToDate(String str) {
        return str == null ? null : new SimpleDateFormat(LONG_PATTERN, Locale.CHINA).parse(str, new ParsePosition(0));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒，格式不对时为 0
     */
    public static long strToTime(String str) {
        Date date = strToDate(str);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 毫秒转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String timeToStr(long time) {
        return format(LONG_PATTERN, new Date(time));
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getStringDateShort() {
        return format(SHORT_PATTERN, new Date());
    }

    /**
     * "yyyy.MM.dd"
     */
    public static String getStringDateShort2(Date date) {
        return format("yyyy.MM.dd", date);
    }

    /**
     * 服务器当前时间，"yyyy-MM-dd HH:mm:ss"
     */
    public static String getStringServerDate() {
        return format(LONG_PATTERN, new Date(ServiceTimeHelper.getInstance().getServiceTime()));
    }

    /**
     * 服务器今天，"yyyy-MM-dd"
     */
    public static String getStringServerDateShort() {
        return format(SHORT_PATTERN, new Date(ServiceTimeHelper.getInstance().getServiceTime()));
    }

    /**
     * 两个日期相差的天数（按 24 小时计，向下取整）
     */
    public static int differentDaysByMillisecond(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000));
    }
}
