package unnamed;

/**
 * Holds one process-wide long in a static field; it reads zero until set.
 */
public class TimestampHolder {
    private static long timestamp;

    public static long getTimestamp() {
        return timestamp;
    }

    public static void setTimestamp(long timestamp) {
        TimestampHolder.timestamp = timestamp;
    }
}
