package unnamed;

import java.util.Locale;

/**
 * A size in bytes as {number, unit}: "1.5", "GB". Units step by 1024; one decimal below 100.
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String[] format(long bytes) {
        double size = Math.max(bytes, 0);
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        String number = size < 100 && unit > 0 ? String.format(Locale.US, "%.1f", size) : String.valueOf(Math.round(size));
        return new String[]{number, UNITS[unit]};
    }
}
