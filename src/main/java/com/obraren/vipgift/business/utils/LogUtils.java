package com.obraren.vipgift.business.utils;

import android.util.Log;

import unnamed.DebugFlags;

/**
 * Logging helper that only writes to the log in debug builds. Each call joins
 * its arguments with a space, so several objects can be logged at a time.
 *
 * @usage <p>
 * LogUtil.v("hello");								//verbose level log
 * LogUtil.d("hello");								//debug level log
 * LogUtil.i("hello");								//information level log
 * LogUtil.w("hello");								//warning level log
 * LogUtil.e("hello", new Exception(""));			//error level log (prints stack trace)
 */
public class LogUtils {

    /* Arbitrary and casewise defined settings */
    private static final String TAG = "LogUtils";                                //default log tag
    /**
     * The separator follows every argument, including the last one. For example, ("a", 1) joins to
     * "a 1 " with a trailing space.
     */
    private static final String SEPARATOR = " ";                                //separator for the variable argument list
    /*
     * Available log levels.
     */
    public static enum LogLevel {OFF, ERROR, WARN, INFO, DEBUG, VERBOSE}

    ;

    /**
     * Returns the names in declaration order, with OFF first.
     */
    public static String[] getStringValues() {
        LogLevel[] values = LogLevel.values();
        String[] stringValues = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            stringValues[i] = values[i].toString();
        }
        return stringValues;
    }

    private static LogLevel currentLevel = LogLevel.INFO;

    //================================================
    //BEGIN PRIVATE HELPER METHODS
    //================================================
    private static String joinArgs(Object... args) {

        StringBuilder joinedArgs = new StringBuilder();

        //concatenate the String representation of each object followed by a space
        for (Object arg : args) {
            // String.valueOf renders a null argument as "null" rather than throwing.
            joinedArgs.append(String.valueOf(arg)).append(SEPARATOR);
        }

        //assign to string
        return joinedArgs.toString();
    }

    //================================================
    //BEGIN VERBOSE LOGGING
    //================================================
    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, Object... args) {
        // In non-debug builds nothing is logged, and the arguments are not joined, so their
        // toString is never called.
        if (DebugFlags.isDebug()) {
            //make argument string composed of each of the objects
            String joinedArgs = joinArgs(args);
            //process the log message
            Log.v(tag, joinedArgs);
        }
    }

    //================================================
    //BEGIN DEBUG LOGGING
    //================================================
    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Exception e) {
        // The args array is empty, so the message is empty and only the exception's stack trace is
        // logged.
        d(TAG, e, new Object[0]);
    }

    public static void d(String tag, Object... args) {
        // The throwable is null, so Log.d writes only the joined message.
        d(tag, null, args);
    }

    public static void d(String tag, Exception e, Object... args) {
        if (DebugFlags.isDebug()) {
            //make argument string composed of each of the objects
            String joinedArgs = joinArgs(args);
            //process the log message
            Log.d(tag, joinedArgs, e);
        }
    }

    //================================================
    //BEGIN INFORMATION LOGGING
    //================================================
    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object... args) {
        if (DebugFlags.isDebug()) {
            //make argument string composed of each of the objects
            String joinedArgs = joinArgs(args);
            //process the log message
            Log.i(tag, joinedArgs);
        }
    }

    //================================================
    //WARNING LOGGING
    //================================================
    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, Object... args) {
        if (DebugFlags.isDebug()) {
            //make argument string composed of each of the objects
            String joinedArgs = joinArgs(args);
            //process the log message
            Log.w(tag, joinedArgs);
        }
    }

    //================================================
    //BEGIN ERROR LOGGING
    //================================================
    public static void e(String key, String msg, Throwable e) {
        // The key is used as the tag. The message and throwable are swapped into the varargs form,
        // so the message becomes the only argument.
        e(key, e, msg);
    }

    public static void e(String tag, Object... args) {
        // A call like e(tag, someThrowable) resolves to the more specific Throwable overload, not
        // this one. A call like e(tag, "text") comes here.
        e(tag, null, args);
    }

    public static void e(String tag, Throwable e, Object... args) {
        if (DebugFlags.isDebug()) {
            //make argument string composed of each of the objects
            String joinedArgs = joinArgs(args);
            //process the log message
            Log.e(tag, joinedArgs, e);
        }
    }
}
