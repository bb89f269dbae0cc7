package unnamed;

import android.util.Log;

/**
 * The shopping program's log: written only in a debug build, under a tag ("vipgift" unless one is
 * given). A call's parts are joined with spaces.
 */
public class Logger {

    static final String DEFAULT_TAG = "vipgift";

    /** 带标签的日志 */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void i(String... parts) {
            write(Log.INFO, tag, parts);
        }

        public void e(String... parts) {
            write(Log.ERROR, tag, parts);
        }

        public void info(String... parts) {
            write(Log.INFO, tag, parts);
        }
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void d(String tag, String message) {
        write(Log.DEBUG, tag, new String[]{message});
    }

    public static void e(String message) {
        write(Log.ERROR, DEFAULT_TAG, new String[]{message});
    }

    public static void debug(String... parts) {
        write(Log.DEBUG, DEFAULT_TAG, parts);
    }

    public static void info(String... parts) {
        write(Log.INFO, DEFAULT_TAG, parts);
    }

    public static void error(String... parts) {
        write(Log.ERROR, DEFAULT_TAG, parts);
    }

    private static void write(int priority, String tag, String[] parts) {
        if (DebugFlags.isDebug()) {
            Log.println(priority, tag, String.join(" ", parts));
        }
    }
}
